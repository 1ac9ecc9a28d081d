package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Start example, not a test: creates the watch face service and its engine as Wear OS would, on a
 * 454 x 454 round surface, visible and interactive, and draws the face it holds (the bundled one on a
 * fresh install), then the same in ambient mode.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartWatchFace {
    @Test
    fun start() {
        val host = WatchHost().start()
        host.frame().saveScreen("watch-face-interactive", "the watch face, interactive")
        // Ambient is turned on only after the interactive frame is saved. The same host draws
        // both.
        host.engine.onAmbientModeChanged(true)
        host.frame().saveScreen("watch-face-ambient", "the watch face, ambient")
    }
}
