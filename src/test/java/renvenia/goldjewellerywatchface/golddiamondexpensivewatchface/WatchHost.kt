package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.WindowInsets
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Does what Wear OS does around the watch face: creates the service and its engine on a surface
 * that draws into a bitmap, and lets its posted frames run.
 */
class WatchHost(size: Int = 454) {
    val bitmap: Bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val service: RenveNia = Robolectric.buildService(RenveNia::class.java).create().get()
    val engine: RenveNia.Engine = service.onCreateEngine()

    /**
     * Each lockCanvas draws straight into the bitmap and posting does nothing, so the bitmap
     * always holds the latest frame.
     */
    private val holder = object : SurfaceHolder {
        override fun lockCanvas() = Canvas(bitmap)
        override fun lockCanvas(dirty: Rect?) = Canvas(bitmap)
        override fun unlockCanvasAndPost(canvas: Canvas) {}
        override fun getSurfaceFrame() = Rect(0, 0, bitmap.width, bitmap.height)
        override fun addCallback(callback: SurfaceHolder.Callback?) {}
        override fun removeCallback(callback: SurfaceHolder.Callback?) {}
        override fun isCreating() = false
        override fun setType(type: Int) {}
        override fun setFixedSize(width: Int, height: Int) {}
        override fun setSizeFromLayout() {}
        override fun setFormat(format: Int) {}
        override fun setKeepScreenOn(screenOn: Boolean) {}
        // There is no real surface, so anything that asks for one gets null.
        override fun getSurface(): Surface? = null
    }

    /** Creates the engine on the surface, visible and interactive, as a round watch would. */
    fun start(): WatchHost {
        // Same order as on a device: create before sizing, and insets before becoming visible.
        engine.onCreate(holder)
        engine.onSurfaceChanged(holder, 0, bitmap.width, bitmap.height)
        engine.onApplyWindowInsets(WindowInsets.Builder().setRound(true).build())
        engine.onVisibilityChanged(true)
        return this
    }

    /** Runs the frame that the engine has asked for. */
    fun frame(): Bitmap {
        // 20 ms covers the stub's 16 ms frame delay, so one posted frame runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return bitmap
    }
}
