package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.widget.TextView
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity.GoldBaseActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Runs what the main looper holds for the next [ms] milliseconds. */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Lets background work (coroutines, Play services tasks) finish and reach the main looper. */
fun settle(until: () -> Boolean) {
    // Up to 300 rounds. Each advances the looper clock 10 ms and sleeps 10 ms of real time, so
    // other threads can post back.
    repeat(300) {
        idle(10)
        if (until()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

fun prefs() = GoldPreferenceBilling(RuntimeEnvironment.getApplication())

/** Premium as a completed purchase records it. */
fun setPremium(on: Boolean) {
    prefs().setIsPremiumEnabled(on)
    prefs().setPremium(if (on) 1 else 0)
}

@Suppress("DEPRECATION")
fun setBluetooth(on: Boolean) {
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on)
}

/** What the connection helper sets once a send's check of the watch has answered. */
fun GoldBaseActivity.watchAnswers(connected: Boolean, installed: Boolean) {
    isDeviceConnected = connected
    isAppInstalled = installed
    // Cleared last, after both answers are set, so whatever waits on it sees them filled in. The
    // idle then runs it.
    isConnectionCheckPending = false
    idle(200)
}

fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

/**
 * Throws if the dialog has no TextView with this id.
 */
fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()
