/*
 * Logs the provider info that ProviderInfoRetriever reports for each complication slot and
 * forwards it to the engine's updateComplicationViews.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import android.support.wearable.complications.ComplicationProviderInfo
import android.support.wearable.complications.ProviderInfoRetriever
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.log

/**
 * The service serves only as the logging context; every result goes to the given engine.
 */
class RenveNiaEngineComplicationsCallback(
    private val context: RenveNia,
    private val renveNiaEngine: RenveNia.Engine
) :
    ProviderInfoRetriever.OnProviderInfoReceivedCallback() {

    override fun onProviderInfoReceived(
        watchFaceComplicationId: Int,
        complicationProviderInfo: ComplicationProviderInfo?
    ) {
        log(context, "wear", "onProviderInfoReceived: $complicationProviderInfo")
        renveNiaEngine.updateComplicationViews(
            watchFaceComplicationId,
            complicationProviderInfo
        )
    }
}
