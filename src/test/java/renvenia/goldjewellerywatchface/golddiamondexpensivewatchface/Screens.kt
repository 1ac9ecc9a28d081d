package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File

/** Saves a frame under target/screens and says what it holds. */
fun Bitmap.saveScreen(name: String, what: String) {
    val file = File("target/screens/$name.png")
    // mkdirs is needed on the first run, when target/screens does not exist yet and the output
    // stream could not be opened.
    file.parentFile.mkdirs()
    file.outputStream().use { compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("$file: $what")
}

/** What the activity's window shows now. */
fun Activity.screen(): Bitmap {
    idle(100)
    val view = window.decorView
    // createBitmap throws if the view has a zero width or height, so the window must already be
    // laid out.
    return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
}
