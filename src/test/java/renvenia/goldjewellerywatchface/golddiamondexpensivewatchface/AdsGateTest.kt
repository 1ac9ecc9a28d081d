package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import android.preference.PreferenceManager
import android.widget.FrameLayout
import com.google.nativetemplates.utils.AdsHelper
import com.google.nativetemplates.utils.BaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity.GoldTutorialActivity

@RunWith(RobolectricTestRunner::class)
class AdsGateTest {

    @After
    fun notFromPlay() {
        BaseApplication.isInstalledFromPlay = false
    }

    @Test
    @Suppress("DEPRECATION")
    fun adsLoadOnlyForAPlayInstallWithAdsShown() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        val activity = Robolectric.buildActivity(GoldTutorialActivity::class.java).setup().get()
        val slot = FrameLayout(activity)
        assertFalse(BaseApplication.isInstalledFromPlay)
        assertFalse(AdsHelper.loadNativeAdWithoutCallback(activity, activity, slot, false))

        app.packageManager.setInstallerPackageName(app.packageName, "com.android.vending")
        app.onCreate()
        assertTrue(BaseApplication.isInstalledFromPlay)
        assertTrue(AdsHelper.loadNativeAdWithoutCallback(activity, activity, slot, false))
        // The ad service answers no fill, so the slot stays empty.
        assertEquals(0, slot.childCount)

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("hideAd", true).commit()
        assertFalse(AdsHelper.loadNativeAdWithoutCallback(activity, activity, slot, false))
    }
}
