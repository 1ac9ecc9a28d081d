package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Start example, not a test: opens the watch app's launcher screen on a round 454 px watch. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w227dp-h227dp-round-xhdpi")
class StartWatchLauncher {
    @Test
    fun start() {
        // setup() runs create, start and resume, so the screen is saved as the user first sees it.
        Robolectric.buildActivity(GoldMainActivity::class.java).setup().get()
            .screen().saveScreen("watch-launcher", "the watch app's launcher screen")
    }
}
