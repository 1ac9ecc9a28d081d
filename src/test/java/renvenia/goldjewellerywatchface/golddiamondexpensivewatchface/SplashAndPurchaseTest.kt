/*
 * Follows the launch path. The splash waits, checks for an update and for the purchase state, then
 * starts either the subscribe screen or the face selector. Other tests cover the update library's
 * screen when Play cannot be reached, the subscribe screen with no purchase, and the promotion
 * dialog's code check.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import inappupdate.updateimmediate.updateflexible.InAppUpdate
import inappupdate.updateimmediate.updateflexible.Type
import myphoto.place.promocode.PromotionDialog
import myphoto.place.promocode.R as PromoR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity.GoldSelectWatchBGActivity
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity.GoldSplashActivity
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity.GoldSubscribeActivity

@RunWith(RobolectricTestRunner::class)
class SplashAndPurchaseTest {

    /** Starts the splash and follows its timer, update and purchase checks to the next screen. */
    private fun splashLeadsTo(): Pair<GoldSplashActivity, Intent> {
        val splash = Robolectric.buildActivity(GoldSplashActivity::class.java).setup().get()
        // idle(5000) runs out the splash's delay. settle then polls until a next activity is
        // recorded, because the checks may finish later.
        idle(5000)
        var next: Intent? = null
        settle { next = shadowOf(splash).nextStartedActivity; next != null }
        return splash to next!!
    }

    @Test
    fun unpaidGoesOnceToTheSubscribeScreenFromTheSplash() {
        // On launch, the last applied positions must become the current positions, as the asserts
        // below show.
        prefs().setInt("selected_analog_last_pos", 2)
        prefs().setInt("selected_digital_last_pos", 1)
        val (splash, next) = splashLeadsTo()
        assertEquals(GoldSubscribeActivity::class.java.name, next.component!!.className)
        assertEquals("Splash", next.getStringExtra("FROM"))
        assertEquals(2, prefs().getInt("selected_analog_pos", 0))
        assertEquals(1, prefs().getInt("selected_digital_pos", 0))
        // Sleeps in real time and idles again to show that the splash never starts a second
        // screen.
        Thread.sleep(300)
        idle(1000)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun premiumGoesToTheFaceSelector() {
        setPremium(true)
        val (_, next) = splashLeadsTo()
        assertEquals(GoldSelectWatchBGActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun withoutThePlayStoreTheUpdateScreenReturnsAndTheSplashGoesOn() {
        val (splash, _) = splashLeadsTo()
        // Given Type.FLEXIBLE and no Play Store, the update screen finishes with RESULT_CANCELED
        // and no "from" extra.
        val update = Robolectric.buildActivity(
            InAppUpdate::class.java, Intent().putExtra("key", Type.FLEXIBLE)
        ).setup().get()
        settle { update.isFinishing }
        val result = shadowOf(update).resultIntent
        assertEquals(Activity.RESULT_CANCELED, shadowOf(update).resultCode)
        assertFalse(result.hasExtra("from"))

        // That result, handed back to the splash with request code 123, lets it go on to the
        // subscribe screen.
        shadowOf(splash).callOnActivityResult(123, Activity.RESULT_CANCELED, result)
        var next: Intent? = null
        settle { next = shadowOf(splash).nextStartedActivity; next != null }
        assertEquals(GoldSubscribeActivity::class.java.name, next!!.component!!.className)

        // A refused mandatory update closes the splash instead.
        shadowOf(splash).callOnActivityResult(123, Activity.RESULT_CANCELED, Intent().putExtra("from", 123456))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun theSubscribeScreenStaysUnpaidRefusesAPromotionAndOpensTheSelector() {
        val screen = Robolectric.buildActivity(
            GoldSubscribeActivity::class.java, Intent().putExtra("FROM", "Splash")
        ).setup().get()
        val binding = screen.window.decorView
        // Waits for the product loader to hide. With no store, the screen stays unpaid.
        settle { binding.findViewById<View>(R.id.loadProducts).visibility == View.GONE }
        assertFalse(prefs().isPremiumEnabled())

        binding.findViewById<View>(R.id.enterPromotion).performClick()
        val dialog = latestDialog()!!
        // A code the screen's dialog does not accept shows the error view and leaves premium off.
        dialog.findViewById<EditText>(PromoR.id.edtPromoCode).setText("GOLD-2026")
        dialog.findViewById<View>(PromoR.id.btn_apply).performClick()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(PromoR.id.errorView).visibility)
        assertFalse(prefs().isPremiumEnabled())

        // When the screen was opened from the splash, cancel goes to the selector and finishes.
        binding.findViewById<View>(R.id.cancel).performClick()
        assertEquals(GoldSelectWatchBGActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aPromotionDialogTakesOnlyItsOwnCode() {
        val activity = Robolectric.buildActivity(GoldSubscribeActivity::class.java).setup().get()
        var applied = 0
        PromotionDialog(activity, "GOLD-2026", true, object : PromotionDialog.PromotionDialogListener {
            override fun onPromoApplied() {
                applied++
            }
        }).show()
        val dialog = latestDialog()!!
        val code = dialog.findViewById<EditText>(PromoR.id.edtPromoCode)
        val apply = dialog.findViewById<View>(PromoR.id.btn_apply)
        // Apply starts disabled while the field is empty, and becomes disabled again after a
        // rejected code.
        assertFalse(apply.isEnabled)

        code.setText("GOLD-2025")
        apply.performClick()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(PromoR.id.errorView).visibility)
        assertFalse(apply.isEnabled)
        assertEquals(0, applied)

        // Only the exact code the dialog was built with calls onPromoApplied, once, and closes the
        // dialog.
        code.setText("GOLD-2026")
        apply.performClick()
        assertEquals(1, applied)
        assertFalse(dialog.isShowing)
    }
}
