/*
 * Receives messages from a paired wear node and rebroadcasts those on "/message_path" as an
 * ACTION_SEND intent, with the payload under the "message" extra. Other paths go to the base
 * listener.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service

import android.content.Intent
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService

class GoldBGListenerService : WearableListenerService() {
    override fun onMessageReceived(messageEvent: MessageEvent) {
        if (messageEvent.path == "/message_path") {
            // Decodes the payload bytes as UTF-8 text.
            val message = String(messageEvent.data)
            // Forward the message to the app's own receivers
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra("message", message)
            intent.setPackage(packageName)
            sendBroadcast(intent)
        } else {
            super.onMessageReceived(messageEvent)
        }
    }

}
