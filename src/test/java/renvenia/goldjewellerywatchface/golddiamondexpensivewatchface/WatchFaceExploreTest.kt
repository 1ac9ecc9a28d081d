package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import android.os.SystemClock
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WatchFaceExploreTest {
    @Test
    fun draw() {
        println("now=" + System.currentTimeMillis() + " sc=" + SystemClock.currentThreadTimeMillis())
        println("set=" + SystemClock.setCurrentTimeMillis(1_000_000_000_000L))
        println("now2=" + System.currentTimeMillis())
    }
}
