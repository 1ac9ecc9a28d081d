/*
 * On any intent it receives, moves the engine's calendar to the device's current default time zone
 * and requests a redraw.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.util.TimeZone

/**
 * Handle time zone changes.
 */
class RenveNiaEngineTimeZoneReceiver(private val renveNiaEngine: RenveNia.Engine) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        renveNiaEngine.mCalendar.timeZone = TimeZone.getDefault()
        renveNiaEngine.invalidate()
    }
}
