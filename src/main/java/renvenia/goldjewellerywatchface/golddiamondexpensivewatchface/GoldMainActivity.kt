/*
 * Shows a button that either installs or opens the app on the phone, depending on what the
 * connection helper reports. Each onResume first looks for a connected node and, only if one is
 * found, runs the installation check. That check's listener sets isWatchConnect and updates the
 * button label. Clicking the button opens the Play Store on the phone only after a node has been
 * reported; otherwise it shows a toast.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.toast

class GoldMainActivity : Activity() {

    private lateinit var installBtn: LinearLayout
    private lateinit var textInstall: TextView
    private lateinit var installationHelper: GoldConnectionHelper
    private lateinit var myText: TextView
    /**
     * Both flags start false and are changed only by the callbacks in checkIfWearableConnected;
     * the click handler reads only isWatchConnect.
     */
    var isWatchConnect = false
    var isAppInstalled = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        installBtn = findViewById(R.id.lin_open)
        textInstall = findViewById(R.id.txt_open)
        installationHelper = GoldConnectionHelper(this)
        myText = findViewById(R.id.mytext)
        myText.isSelected = true
        installBtn.setOnClickListener {
            // If the user clicks before any check has reported a node, for example right after
            // launch, this shows the toast instead.
            if (isWatchConnect) {
                installationHelper.openPlayStoreOnPhone()
            } else toast(this, "Watch not connected")
        }
    }

    private fun checkIfWearableConnected() {
        installationHelper.checkIfPhoneConnected(this, object : GoldConnectionHelper.Callback {
            override fun success(nodeId: String) {
                // This runs on the worker thread from retrieveDeviceNode; verifyInstallation moves
                // the queries onto the main dispatcher.
                installationHelper.verifyInstallation(object :
                    GoldConnectionHelper.ButterflyOnWatchState {
                    override fun isWearConnected(status: Boolean) {
                        isWatchConnect = true
                    }

                    // Sets the label from the latest report, so a later false report replaces an
                    // earlier "Open on Phone" label.
                    override fun isWearAppInstalled(status: Boolean) {
                        isAppInstalled = status
                        if (isAppInstalled) {
                            textInstall.text = "Open on Phone"
                        } else {
                            textInstall.text = "Install on Phone"
                        }
                    }

                    override fun connectedAndInstalled() {
                        if (isAppInstalled) {
                            textInstall.text = "Open on Phone"
                        } else {
                            textInstall.text = "Install on Phone"
                        }
                    }
                })
            }

            override fun failed(message: String) {
                // Only the flag is cleared; the label keeps whatever text it last had.
                isWatchConnect = false
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the foreground, so each resume builds a new client and
        // repeats both queries.
        checkIfWearableConnected()
    }
}
