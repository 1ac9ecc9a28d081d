/*
 * Exercises the watch side outside a face: the wearable listener, the launcher activity and the
 * shortcut touch areas. Messages are fed straight to the listener service's onMessageReceived. The
 * test then reads what it saved in the shared preferences file named after app_name, and what it
 * broadcast through LocalBroadcastManager under the package name plus ".BG_CHANGE". The corner
 * tests write the same preference keys directly. They then check which hits
 * GoldCheckInteractiveArea and GoldAppShortCut report, and which activity a hit starts.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.wearable.MessageEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.GoldBGWearableListenerService
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.shortcut.GoldAppShortCut
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.shortcut.GoldCheckInteractiveArea

@RunWith(RobolectricTestRunner::class)
class WatchAppTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    /**
     * The same preferences file the listener writes to and GoldAppShortCut reads its corner
     * positions from.
     */
    private fun watchPrefs() = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)

    /**
     * A minimal MessageEvent whose payload is the given text as bytes; the request id and source
     * node are fixed because nothing checked here reads them.
     */
    private fun message(path: String, text: String) = object : MessageEvent {
        override fun getRequestId() = 1
        override fun getPath() = path
        override fun getData() = text.toByteArray()
        override fun getSourceNodeId() = "phone"
    }

    @Test
    fun theListenerStoresShortcutAndComplicationSettingsAndTellsTheFace() {
        val received = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent)
            }
        }, IntentFilter(app.packageName + ".BG_CHANGE"))
        val service = Robolectric.buildService(GoldBGWearableListenerService::class.java).create().get()

        // Payload layout, as the assertions below read it: an on flag, then the four corner
        // positions tl, tr, bl, br; the "toggleCom" message carries the flag, then l, r, c.
        service.onMessageReceived(message("/message_path", "toggleShort_true_5_6_7_8"))
        service.onMessageReceived(message("/message_path", "toggleCom_true_8_0_2"))
        service.onMessageReceived(message("/gold_wear_start_loading", "/gold_wear_start_loading"))
        service.onMessageReceived(message("/gold_wear_stop_loading", "/gold_wear_stop_loading"))
        // LocalBroadcastManager delivers through a main-looper handler, so the receiver sees
        // nothing until the looper runs.
        idle()

        val prefs = watchPrefs()
        assertTrue(prefs.getBoolean("toggle_button_status", false))
        assertEquals(listOf(5, 6, 7, 8), listOf("tl_position", "tr_position", "bl_position", "br_position").map { prefs.getInt(it, 0) })
        assertTrue(prefs.getBoolean("toggle_button_complication_status", false))
        assertEquals(listOf(8, 0, 2), listOf("l_position", "r_position", "c_position").map { prefs.getInt(it, -1) })
        assertTrue(prefs.getBoolean("only_shortcut", false))

        // One broadcast per message, in the order sent, so the indices below pick out each
        // message's intent.
        assertEquals(4, received.size)
        assertEquals("complication", received[1].getStringExtra("from"))
        assertTrue(received[2].getBooleanExtra("LOADING", false))
        // The default is true, so a false result proves the extra is present and set to false.
        assertFalse(received[2].getBooleanExtra("STOPLOADING", true))
        assertTrue(received[3].getBooleanExtra("STOPLOADING", false))
    }

    @Test
    fun theWatchLauncherSaysTheWatchIsNotConnected() {
        val launcher = Robolectric.buildActivity(GoldMainActivity::class.java).setup().get()
        // Robolectric runs no Wear OS node, so the launcher reports the watch as not connected,
        // both in its label and in the toast its button shows.
        assertEquals("Install on Phone", launcher.findViewById<TextView>(R.id.txt_open).text)
        launcher.findViewById<android.view.View>(R.id.lin_open).performClick()
        assertEquals("Watch not connected", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aTouchAreaIsTheSquareAroundItsCentreEdgesIncluded() {
        val area = GoldCheckInteractiveArea(app, "SHORTCUT_TLEFT")
        // Centre (100, 100) with a half side of 50 here, as the four checks show: 50 and 150 lie
        // inside, so both edges count, while 151 and 49 fall outside.
        area.setTouchAreaPositions(100f, 100f, 1f, 50f, 0.5f)
        assertTrue(area.isInTouchArea(150, 150))
        assertTrue(area.isInTouchArea(50, 100))
        assertFalse(area.isInTouchArea(151, 100))
        assertFalse(area.isInTouchArea(100, 49))
    }

    @Test
    fun eachCornerStartsItsShortcutOnlyWhereTheLayoutShowsIt() {
        // Corner positions as stored by the listener; the taps below show that 7 opens wearable
        // settings, 9 the clock and 10 the translator, while top-right's 8 is never tapped.
        watchPrefs().edit().putInt("tl_position", 7).putInt("tr_position", 8).putInt("bl_position", 9)
            .putInt("br_position", 10).commit()
        val shortcut = GoldAppShortCut(app)
        // On a 400 px square, taps at 150 and 250 land in the corner areas, while (200, 20) at the
        // top middle lands in none.
        shortcut.setTouchAreaPositions(false, 1f, 400, 400)
        val started = shadowOf(RuntimeEnvironment.getApplication())
        fun tap(x: Int, y: Int, digital: Boolean, bottom: Boolean): String? {
            val hit = shortcut.checkAndExecuteInteractivity(x, y, digital, bottom)
            // null means no area was hit; "nothing" means an area was hit but started no activity.
            return if (hit) started.nextStartedActivity?.component?.packageName ?: "nothing" else null
        }
        assertEquals("com.google.android.apps.wearable.settings", tap(150, 150, false, false))
        assertEquals("com.google.android.deskclock", tap(150, 250, false, false))
        assertEquals("com.google.android.apps.translate", tap(250, 250, false, false))
        // A digital face shows the left corners only in its bottom layout, the bottom right one only
        // in its split layout.
        assertEquals("nothing", tap(150, 150, true, false))
        assertEquals("com.google.android.apps.wearable.settings", tap(150, 150, true, true))
        assertEquals("nothing", tap(250, 250, true, true))
        // In the bottom layout the bottom left corner starts nothing, though the top left one
        // does.
        assertEquals("nothing", tap(150, 250, true, true))
        // Outside every corner, checkAndExecuteInteractivity returns false.
        assertNull(tap(200, 20, false, false))
    }
}
