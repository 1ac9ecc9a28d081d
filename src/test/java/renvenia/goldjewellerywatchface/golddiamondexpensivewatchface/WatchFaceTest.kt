/*
 * Renders the RenveNia engine through WatchHost into a 454 px bitmap and checks the frames by
 * their pixels. Hands are found by sampling at a clock angle and radius, while backgrounds and
 * text are checked by counting exact colours in row bands. Received faces are written to files and
 * preferences before WatchHost starts, the way the listener stores them. Other tests drive the
 * engine through the calls Wear OS would make: ambient and interruption changes, complication
 * data, taps, and the loading broadcasts.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.support.wearable.complications.ComplicationData
import android.support.wearable.watchface.WatchFaceService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WatchFaceTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * The bundled face's interactive hand colours; red is the second hand, which ambient mode
     * removes.
     */
    private val hour = Color.parseColor("#FFE8A3")
    private val minute = Color.parseColor("#FFF4D6")
    private val second = Color.parseColor("#E53935")
    private val ambientHands = listOf(Color.parseColor("#BDBDBD"), Color.parseColor("#E0E0E0"))

    private fun watchPrefs() = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)

    /**
     * Clock angles run clockwise from 12. At 90° and radius 100 on a 454 face this samples (227 +
     * 100, 227) = (327, 227).
     */
    private fun Bitmap.at(degrees: Float, radius: Int): Int {
        val rad = Math.toRadians(degrees.toDouble())
        return getPixel((width / 2 + radius * sin(rad)).toInt(), (height / 2 - radius * cos(rad)).toInt())
    }

    /**
     * Counts exact matches of color over rows top up to bottom, excluded.
     */
    private fun Bitmap.count(color: Int, top: Int, bottom: Int) =
        (top until bottom).sumOf { y -> (0 until width).count { x -> getPixel(x, y) == color } }

    /** Pixels of [color] whose neighbours share it: a solid hand, not the edge of a letter. */
    private fun Bitmap.solid(color: Int) = (1 until height - 1).sumOf { y ->
        (1 until width - 1).count { x -> listOf(x to y, x - 1 to y, x + 1 to y, x to y - 1, x to y + 1).all { getPixel(it.first, it.second) == color } }
    }

    /** Stores a bundled face the way GoldBGWearableListenerService stores one it receives. */
    private fun storeReceivedFace(face: String, digital: Boolean) {
        // Separate folders for digital and analog data; the stored paths are absolute, so only the
        // preference entries tie files to the face.
        val folder = File(app.filesDir, if (digital) "digital data" else "analog data").apply { mkdirs() }
        // The preview is never stored, and w_data.json is kept only for a digital face. Each
        // file's path is saved under its index ("0", "1", …), with the count under "size".
        val files = app.assets.list(face)!!.filter { it != "gold_preview.webp" && (digital || it != "w_data.json") }
        val edit = watchPrefs().edit().putBoolean("watch_type_digital", digital).putInt("size", files.size)
        files.forEachIndexed { i, name ->
            val target = File(folder, name)
            app.assets.open("$face/$name").use { input -> target.outputStream().use { input.copyTo(it) } }
            edit.putString(i.toString(), target.absolutePath)
        }
        // A digital face also gets its JSON as text, while an analog one gets fixed hand offsets
        // and a complication colour in their preference keys.
        if (digital) edit.putString("jsonString", app.assets.open("$face/w_data.json").reader().readText())
        else edit.putInt("share_hour_offset", 80).putInt("share_minute_offset", 107).putInt("share_second_offset", 69)
            .putString("share_complicaion_color", "#ffeecb")
        // commit writes synchronously, so the values are on disk before the engine is created.
        edit.commit()
    }

    @Test
    fun theBundledAnalogFaceShowsTheHandsAtTheTime() {
        val host = WatchHost().start()
        var frame: Bitmap
        var time: Calendar
        // Captures again if the minute changed during the frame, so the angles computed from time
        // match the drawn hands.
        do {
            time = Calendar.getInstance()
            frame = host.frame()
        } while (Calendar.getInstance().get(Calendar.MINUTE) != time.get(Calendar.MINUTE))
        // Example: at 3:20, the hour hand is at 3 × 30 + 20 / 2 = 100° and the minute hand at 20 ×
        // 6 = 120°.
        val hourAngle = time.get(Calendar.HOUR) * 30 + time.get(Calendar.MINUTE) / 2f
        val minuteAngle = time.get(Calendar.MINUTE) * 6f
        // Hands overlap near the centre, so whichever hand is drawn on top may own the pixel.
        assertTrue(frame.at(hourAngle, 60) in listOf(hour, minute, second))
        assertTrue(frame.at(minuteAngle, 125) in listOf(minute, second))
        // Somewhere no hand points, the bundled background shows.
        val free = (0 until 360 step 10).first { a ->
            listOf(hourAngle, minuteAngle, time.get(Calendar.SECOND) * 6f).all { abs(((a - it) % 360 + 540) % 360 - 180) > 30 }
        }
        // free is the first multiple of 10° more than 30° from every hand. The expression maps
        // each angle difference into −180..180; for 0° against 350°: (−350 + 540) % 360 − 180 =
        // 10, which is too close.
        assertEquals(Color.parseColor("#6B4E16"), frame.at(free.toFloat(), 120))
    }

    @Test
    fun aReceivedAnalogFaceIsDrawnInsteadOfTheBundledOne() {
        storeReceivedFace("Analog watch/pro/02", digital = false)
        val frame = WatchHost().start().frame()
        // Near the top centre, clear of the hands, the received face's background shows.
        assertEquals(Color.parseColor("#4E5961"), frame.getPixel(227, 20))
        // Over 100 hour-colour pixels show the hands are still drawn over the received background.
        assertTrue(frame.count(hour, 0, frame.height) > 100)
    }

    @Test
    fun aReceivedDigitalFaceUsesItsBackgroundAndLaysOutTheTextFromItsJson() {
        storeReceivedFace("Digital watch/pro/01", digital = true)
        val frame = WatchHost().start().frame()
        assertEquals(Color.parseColor("#16324F"), frame.getPixel(227, 20))
        // From its JSON: "hh:mm" from y1 = 400/1024 and the date from y3 = 650/1024, colour #fff4d6.
        val text = Color.parseColor("#fff4d6")
        // On 454 px, 400/1024 puts the time at row 177 and 650/1024 puts the date at about row
        // 288; rows 60 to 170, above both, must hold no text colour.
        assertTrue(frame.count(text, 177, 260) > 200)
        assertTrue(frame.count(text, 288, 320) > 20)
        assertEquals(0, frame.count(text, 60, 170))
    }

    @Test
    fun ambientAndMuteModesChangeTheFace() {
        val host = WatchHost().start()
        // A visible red second hand marks interactive mode.
        assertTrue(host.frame().count(second, 0, 454) > 0)

        host.engine.onAmbientModeChanged(true)
        val ambient = host.frame()
        assertEquals(Color.parseColor("#1A1A1A"), ambient.getPixel(227, 20))
        // Ambient drops the second hand entirely, and the remaining hands turn grey; solid() skips
        // anti-aliased letter edges, so only hand strokes count.
        assertEquals(0, ambient.count(second, 0, 454))
        assertTrue(ambientHands.sumOf { ambient.solid(it) } > 100)

        host.engine.onAmbientModeChanged(false)
        // Back to interactive, then muted: the hour-colour check below shows the mute alone
        // changes the hands.
        host.engine.onInterruptionFilterChanged(WatchFaceService.INTERRUPTION_FILTER_NONE)
        // Dimmed hands blend with the background, so the full hand colours are gone.
        assertEquals(0, host.frame().count(hour, 0, 454))
    }

    @Test
    fun aDigitalFaceInAmbientShowsItsTimeWithoutHands() {
        storeReceivedFace("Digital watch/pro/01", digital = true)
        val host = WatchHost().start()
        host.engine.onAmbientModeChanged(true)
        val ambient = host.frame()
        // Ambient keeps the digital time in white, in the same rows as interactive.
        assertTrue(ambient.count(Color.WHITE, 177, 260) > 200)
        assertEquals(0, ambientHands.sumOf { ambient.solid(it) })
    }

    @Test
    fun complicationsAskForTheirProvidersDrawTheirDataAndSendTheirTap() {
        // Slot positions as the listener would store them from "toggleCom_true_8_0_2".
        watchPrefs().edit().putBoolean("toggle_button_complication_status", true)
            .putInt("l_position", 8).putInt("r_position", 0).putInt("c_position", 2).commit()
        val host = WatchHost().start()
        // Complication ids 0, 1 and 2 read back the system providers chosen for positions 8, 0 and
        // 2; a 0 means no provider was set.
        assertEquals(1, host.engine.getDefaultSystemComplicationProvider(0))
        assertEquals(0, host.engine.getDefaultSystemComplicationProvider(1))
        assertEquals(13, host.engine.getDefaultSystemComplicationProvider(2))

        // The left slot: a 40 dp square beside the centre one, above the bottom edge.
        val square = (40 * app.resources.displayMetrics.density).toInt()
        // At density 1, square = 40, so left = 227 − 20 − 40 = 167 and top = 454 − 80 − 8 = 366.
        val left = 454 / 2 - square / 2 - square
        val top = 454 - square - square - square / 5
        // frame() returns the same bitmap every time, so the empty state must be copied before the
        // next draw overwrites it.
        val empty = host.frame().copy(Bitmap.Config.ARGB_8888, false)
        val tap = PendingIntent.getActivity(app, 0, Intent("battery.DETAILS"), PendingIntent.FLAG_IMMUTABLE)
        host.engine.onComplicationDataUpdate(0, ComplicationData(ComplicationData.TYPE_SHORT_TEXT, "88", tap))
        val drawn = host.frame()
        // Counts pixels in the left slot that changed once id 0 received its short text.
        val changed = (left until left + square).sumOf { x -> (top until top + square).count { y -> drawn.getPixel(x, y) != empty.getPixel(x, y) } }
        assertTrue(changed > 10)

        // A tap at the slot's centre must fire the data's tap action, which starts the
        // "battery.DETAILS" intent.
        host.engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, left + square / 2, top + square / 2, 0)
        assertEquals("battery.DETAILS", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)
    }

    @Test
    fun shortcutLabelsShowWhenEnabledAndACornerTapStartsItsApp() {
        // Baseline white count in the top 120 rows with shortcuts off, since the face itself may
        // already contain white there.
        val off = WatchHost().start().frame().count(Color.WHITE, 0, 120)
        watchPrefs().edit().putBoolean("toggle_button_status", true).putInt("tl_position", 7).commit()
        val host = WatchHost().start()
        // Each WatchHost builds its own engine, which picks up the toggle and top-left position 7;
        // its labels add over 20 white pixels.
        assertTrue(host.frame().count(Color.WHITE, 0, 120) > off + 20)

        // (89, 89) lies in the top-left corner area of the 454 px face, so position 7 starts the
        // settings activity.
        host.engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, 89, 89, 0)
        assertEquals("com.google.android.clockwork.settings.MainSettingsActivity",
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun theLoadingBroadcastsStartAndStopTheAnimation() {
        val host = WatchHost().start()
        val face = host.frame().getPixel(227, 20)
        val broadcasts = LocalBroadcastManager.getInstance(app)
        val action = app.packageName + ".BG_CHANGE"
        // STOPLOADING false starts the loading animation, which blacks out the top centre.
        broadcasts.sendBroadcast(Intent(action).putExtra("LOADING", true).putExtra("STOPLOADING", false))
        idle()
        assertEquals(Color.BLACK, host.frame().getPixel(227, 20))

        broadcasts.sendBroadcast(Intent(action).putExtra("LOADING", true).putExtra("STOPLOADING", true))
        idle()
        host.frame()
        // After the stop broadcast, the pixel returns to the face's own colour from before
        // loading.
        assertNotEquals(Color.BLACK, host.frame().getPixel(227, 20))
        assertEquals(face, host.frame().getPixel(227, 20))
    }
}
