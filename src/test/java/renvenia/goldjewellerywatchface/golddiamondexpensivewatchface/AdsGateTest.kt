package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import android.content.SharedPreferences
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
import org.robolectric.util.ReflectionHelpers
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity.GoldTutorialActivity

@RunWith(RobolectricTestRunner::class)
class AdsGateTest {

    /** AdsHelper keeps the preferences of the first application it saw, so they are set there. */
    private fun hideAd(hide: Boolean) = ReflectionHelpers.getStaticField<SharedPreferences>(AdsHelper::class.java, "sharedPreferences")
        .edit().putBoolean("hideAd", hide).commit()

    @After
    fun notFromPlay() {
        BaseApplication.isInstalledFromPlay = false
        hideAd(false)
    }

    @Test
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

        hideAd(true)
        assertFalse(AdsHelper.loadNativeAdWithoutCallback(activity, activity, slot, false))
    }
}
