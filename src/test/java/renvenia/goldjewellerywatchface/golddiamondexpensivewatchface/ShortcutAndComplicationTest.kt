/*
 * Tests the shortcut and complication editors. Each is opened through open() with a face stored as
 * selected and also passed in the intent. Dropdown choices are made by calling each
 * AutoCompleteTextView's item listener directly, and results are read from the preview view and
 * from shared preferences. Sends run the premium, Bluetooth and watch checks: unpaid opens the
 * subscribe screen, and paid waits for watchAnswers.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity.GoldBaseActivity
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity.GoldComplicationActivity
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity.GoldShortcutActivity
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity.GoldSubscribeActivity

@RunWith(RobolectricTestRunner::class)
class ShortcutAndComplicationTest {

    /**
     * The stored type follows the path prefix, so a "Digital" path opens in digital mode. Position
     * 0 is passed along with the path.
     */
    private fun <T : GoldBaseActivity> open(screen: Class<T>, face: String): T {
        prefs().setString("selected_url", face)
        prefs().setBoolean("watch_type_digital", face.startsWith("Digital"))
        val intent = Intent().putExtra("selected_url_list", face).putExtra("selected_pos", 0)
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        idle(400)
        return activity
    }

    /**
     * The listener gets a null parent and view, so the screens must act on the position alone. The
     * position doubles as the id.
     */
    private fun GoldBaseActivity.pick(view: android.widget.AutoCompleteTextView, position: Int) =
        view.onItemClickListener.onItemClick(null, null, position, position.toLong())

    /**
     * Returns the resource id a drawable was created from, read through Robolectric's shadow.
     */
    private fun resId(drawable: android.graphics.drawable.Drawable?) = shadowOf(drawable).createdFromResId

    @Test
    fun shortcutsChangeThePreviewAndAreSavedWhenSent() {
        setPremium(true)
        setBluetooth(true)
        val activity = open(GoldShortcutActivity::class.java, "Analog watch/free/00")
        val binding = activity.binding
        // Shortcuts start disabled under an overlay. The toggle removes the overlay and shows the
        // shortcuts on the preview.
        assertEquals(View.VISIBLE, binding.viewDisable.visibility)

        binding.toggleShortcut.performClick()
        assertEquals(View.GONE, binding.viewDisable.visibility)
        assertTrue(binding.preview.isShortCutVisible)
        // Positions 5, 6, 9 and 10 give the labels asserted below, right-aligned with leading
        // spaces.
        activity.pick(binding.autoCompleteTl, 5)
        activity.pick(binding.autoCompleteTr, 6)
        activity.pick(binding.autoCompleteBl, 9)
        activity.pick(binding.autoCompleteBr, 10)
        assertEquals(listOf("     G.MAPS", "     G.PLAY", "     TIMER", " TRANSLATE"),
            with(binding.preview) { listOf(topShortcutLeft, topShortcutRight, bottomShortcutLeft, bottomShortcutRight) })

        // Once watchAnswers reports a connected watch with the app, the send stores the toggle
        // state and all four slot positions.
        binding.sendShortcut.performClick()
        idle(600)
        activity.watchAnswers(connected = true, installed = true)
        assertTrue(prefs().getBoolean("toggle_button_status", false))
        assertEquals(listOf(5, 6, 9, 10), listOf("TOP_LEFT", "TOP_RIGHT", "BOTTOM_LEFT", "BOTTOM_RIGHT").map { prefs().getInt(it, 0) })
        // No face was applied yet, so the user chooses between the shortcuts and the whole face.
        assertEquals(activity.getString(R.string.aaply_only_shortcut), latestDialog()!!.text(R.id.btn_apply))
    }

    @Test
    fun sendingUnpaidOpensTheSubscribeScreenAndBackAsksToDiscard() {
        val activity = open(GoldShortcutActivity::class.java, "Analog watch/free/00")
        // Unpaid, the send opens the subscribe screen. A later change then makes back ask whether
        // to discard.
        activity.binding.sendShortcut.performClick()
        assertEquals(GoldSubscribeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.pick(activity.binding.autoCompleteTl, 3)
        activity.onBackPressed()
        val dialog = latestDialog()!!
        assertEquals("Discard Changes", dialog.text(R.id.txt_title))
        // txt_neg discards: the screen finishes, and TOP_LEFT reads 1 rather than the picked 3.
        dialog.findViewById<View>(R.id.txt_neg).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(1, prefs().getInt("TOP_LEFT", 1))
    }

    @Test
    fun eachComplicationDropdownChangesItsOwnSlotOnAnAnalogFace() {
        val activity = open(GoldComplicationActivity::class.java, "Analog watch/free/00")
        val preview = activity.binding.preview
        // This drawable is kept so identity checks can tell which choices rebuild the right slot.
        val right = preview.rightComplicationDrawable
        // Left choice 0 replaces only the left drawable; the right drawable stays the same
        // instance.
        activity.pick(activity.binding.autoCompleteLc, 0)
        assertEquals(R.drawable.digital_comp, resId(preview.leftComplicationDrawable))
        assertTrue(right === preview.rightComplicationDrawable)

        // Right choice 8 shows the battery value. Choosing centre option 0 afterwards rebuilds the
        // right complication drawable too.
        activity.pick(activity.binding.autoCompleteRc, 8)
        assertEquals(R.drawable.watch_battery, resId(preview.rightValueDrawable))
        activity.pick(activity.binding.autoCompleteComCenter, 0)
        assertEquals(R.drawable.digital_comp, resId(preview.centerComplicationDrawable))
        assertTrue(right !== preview.rightComplicationDrawable)
    }

    @Test
    fun aDigitalFaceHasOnlyItsLeftSlot() {
        val activity = open(GoldComplicationActivity::class.java, "Digital watch/free/00")
        // On a digital face the top-right row is hidden. Only the left value drawable receives
        // non-empty bounds.
        assertEquals(View.GONE, activity.binding.relTopRightc.visibility)
        activity.pick(activity.binding.autoCompleteLc, 1)
        val preview = activity.binding.preview
        assertEquals(R.drawable.date, resId(preview.leftValueDrawable))
        assertFalse(preview.leftValueDrawable!!.bounds.isEmpty)
        assertTrue(preview.centerValueDrawable!!.bounds.isEmpty)
        assertTrue(preview.rightValueDrawable!!.bounds.isEmpty)
    }

    @Test
    fun aPaidSendWaitsForItsOwnCheckOfTheWatch() {
        setPremium(true)
        setBluetooth(true)
        val activity = open(GoldComplicationActivity::class.java, "Analog watch/free/00")
        // What an earlier check found; this send's check has not answered yet.
        activity.isDeviceConnected = true
        activity.isAppInstalled = true
        // Flags left by an earlier check must not skip this send's own check. Nothing shows until
        // watchAnswers replies, and then the not-connected dialog appears.
        activity.binding.sendComplication.performClick()
        idle(600)
        assertNull(latestDialog())
        activity.watchAnswers(connected = false, installed = false)
        assertEquals("Watch Not Connected", latestDialog()!!.text(R.id.txt_title))
    }

    @Test
    fun complicationsSendUnpaidToTheSubscribeScreenAndBackAsksToDiscard() {
        val activity = open(GoldComplicationActivity::class.java, "Analog watch/free/00")
        activity.binding.sendComplication.performClick()
        assertEquals(GoldSubscribeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // A toggle change followed by discard must leave the complication toggle state unsaved.
        activity.binding.toggleShortcutc.performClick()
        activity.onBackPressed()
        latestDialog()!!.findViewById<View>(R.id.txt_neg).performClick()
        assertTrue(activity.isFinishing)
        assertFalse(prefs().getBoolean("toggle_button_complication_status", false))
    }
}
