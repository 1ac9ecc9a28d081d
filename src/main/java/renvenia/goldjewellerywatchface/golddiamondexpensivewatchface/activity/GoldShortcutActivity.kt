/*
 * Lets the user pick one of eleven shortcut actions for each of four watch-face corners, switch
 * shortcuts on or off, and send the result to a connected Wear OS watch. onCreate restores the
 * four positions and the toggle from preferences, shows them in the dropdowns and the preview, and
 * sets someChanges on every edit. The send button starts an asynchronous wearable check, then
 * polls the connection flags until the check answers. Once the check succeeds it saves the choices
 * and either sends a message, reports nothing to send, or opens the apply dialog when the watch
 * shows another face. sendMessage builds its text from the saved preferences, not from the fields,
 * so the save must come before any send.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.google.nativetemplates.utils.AdsHelper

import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.GoldCommonDialog.LogoDialogCallBack
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.GoldCommonDialog.showDialog
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.R
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.databinding.ApplyBothDialogBinding
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.GoldConnectionHelper
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.GoldOnWatchState
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.log
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.toast
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.utils.GoldRateUsUtils

import java.util.concurrent.TimeUnit

class GoldShortcutActivity : GoldBaseActivity() {
    /**
     * Set from the "selected_url_list" extra with !!, so starting this screen without that extra
     * throws in onCreate.
     */
    private var path:String = ""
    /**
     * Index into the option array built in onCreate, where 0 is "None"; the defaults 1 to 4 match
     * the preference defaults used when reading and sending.
     */
    var tlPos = 1
    var trPos = 2
    var blPos = 3
    var brPos = 4
    /**
     * Mirrors the "watch_type_digital" preference; when true, the set of visible corners depends
     * on the face's data file.
     */
    var watchType = false
    /**
     * True shows only the two top corners of a digital face; false shows only the two right-hand
     * corners.
     */
    var isBottom = false
    /**
     * Read from the "selected_pos" extra, defaulting to 0 when it is absent.
     */
    private var pos = 0
    private lateinit var context:Context
    /**
     * Marks a trip to the subscribe screen so that onResume applies the toggle result once and
     * then clears it.
     */
    var isclick = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        context = this

        // Loads a native ad into the flAds container without waiting for a result.
        AdsHelper.loadNativeAdWithoutCallback(this, this, binding.flAds, false)
        binding.linearLayout.visibility = View.VISIBLE
        binding.llComplication.visibility = View.GONE
        binding.llMAin.visibility = View.GONE
        binding.toolbarc.visibility = View.GONE
        binding.toolbars.visibility = View.VISIBLE
        binding.toolbar.visibility = View.GONE
        // Makes toolbars the action bar so that its menu selections reach onOptionsItemSelected.
        setSupportActionBar(binding.toolbars)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        watchType = goldPreferenceBilling.getBoolean("watch_type_digital", false)
        path = intent.getStringExtra("selected_url_list")!!
        pos = intent.getIntExtra("selected_pos", 0)

        binding.txtApply.visibility = View.GONE

        if (watchType) {
            // Any value whose text is not "true" in some letter case reads as false, so a missing
            // or malformed "is_bottom" gives the right-hand layout.
            isBottom = loadAnalogJSON("$selectedUrl/gold_data.json")["is_bottom"].toString().toBoolean()
            Log.e("watchType", "onCreate: $isBottom")
            if (isBottom) {
                binding.relTopLeft.visibility = View.VISIBLE
                binding.relTopRight.visibility = View.VISIBLE
                binding.relBottomLeft.visibility = View.GONE
                binding.relBottomRight.visibility = View.GONE
            } else {
                binding.relTopLeft.visibility = View.GONE
                binding.relTopRight.visibility = View.VISIBLE
                binding.relBottomLeft.visibility = View.GONE
                binding.relBottomRight.visibility = View.VISIBLE
            }
        } else {
            // Analog faces always show all four corners.
            binding.relTopLeft.visibility = View.VISIBLE
            binding.relTopRight.visibility = View.VISIBLE
            binding.relBottomLeft.visibility = View.VISIBLE
            binding.relBottomRight.visibility = View.VISIBLE
        }

        // Non-premium users are sent to the subscribe screen instead of starting the connection
        // check.
        binding.sendShortcut.setOnClickListener { view: View? ->
            if (goldPreferenceBilling.isPremiumEnabled()) {
                // Set before the check starts so that decide keeps waiting until a callback clears
                // it.
                isConnectionCheckPending = true
                connectionHelper
                    .checkIfWearableConnected(this@GoldShortcutActivity,
                        object : GoldConnectionHelper.Callback {
                            @SuppressLint("VisibleForTests")
                            override fun success(nodeID: String) {
                                // Posted to the main looper so that the flags are written on the
                                // same thread that decide reads them on.
                                Handler(Looper.getMainLooper()).post {
                                    connectionHelper
                                        .verifyInstallation(object : GoldOnWatchState {
                                            // Any answer about installation implies the watch was
                                            // reached, so isDeviceConnected becomes true whatever
                                            // the status.
                                            override fun isWearAppInstalled(status: Boolean) {
                                                log("app",
                                                    "isWearAppInstalled :: $status")
                                                isDeviceConnected = true
                                                isAppInstalled = status
                                                isConnectionCheckPending = false

                                            }

                                            override fun isWearConnected(status: Boolean) {
                                                log("app",
                                                    "isWearConnected :: $status")
                                                isDeviceConnected = status
                                                isConnectionCheckPending = false
                                            }

                                            override fun connectedAndInstalled() {
                                                isAppInstalled = true
                                                isDeviceConnected = true
                                                isConnectionCheckPending = false

                                            }
                                        })
                                }
                            }

                            // A failed check clears both flags, so decide shows "Watch Not
                            // Connected" unless Bluetooth is off.
                            override fun failed(message: String) {
                                Handler(Looper.getMainLooper()).post {
                                    isAppInstalled = false
                                    isDeviceConnected = false
                                    isConnectionCheckPending = false
                                }
                            }
                        })
                // Read the connection state after the wearable check above has had time to
                // report; until it has answered, look again every 100 ms
                fun decide() {
                        // Bluetooth is checked first, even while the wearable check is still
                        // pending, so Bluetooth being off wins over every other outcome.
                        if (!isBluetoothConnected()) {
                            showDialog(
                                context,
                                "Bluetooth is Off",
                                "Kindly turn on Bluetooth from settings",
                                "OK",
                                "CANCEL",
                                false,
                                object : LogoDialogCallBack {
                                    override fun positive() {

                                    }

                                    override fun negative() {

                                    }

                                })
                        } else if (isConnectionCheckPending) {
                            // Runs again 100 ms later and keeps polling for as long as the pending
                            // flag stays set.
                            view!!.postDelayed(::decide, 100)
                        } else if (!isDeviceConnected) {
                            showDialog(
                                context,
                                "Watch Not Connected",
                                "Wear OS Watch not connected with device",
                                "OK",
                                "CANCEL",
                                false,
                                object : LogoDialogCallBack {
                                    override fun positive() {

                                    }

                                    override fun negative() {

                                    }

                                })
                        } else if (!isAppInstalled) {
                            showDialog(
                                context,
                                "Not Installed on Watch Side",
                                "You are missing Wear OS app inside connected watch, Please click on INSTALL to download on Watch",
                                "INSTALL",
                                "CANCEL",
                                true,
                                object : LogoDialogCallBack {
                                    override fun positive() {
                                        // Only the install dialog does anything on its positive
                                        // button: it opens the Play Store listing on the watch.
                                        connectionHelper.openPlayStoreOnWearDevicesWithoutAppNew()
                                    }

                                    override fun negative() {

                                    }

                                })
                        } else {
                            // Saves the toggle and the four positions before anything is sent,
                            // because sendMessage and the watch message read these preferences.
                            goldPreferenceBilling.setBoolean(
                                "toggle_button_status",
                                binding.toggleShortcut.isChecked
                            )
                            goldPreferenceBilling.setInt("TOP_LEFT", tlPos)
                            goldPreferenceBilling.setInt("TOP_RIGHT", trPos)
                            goldPreferenceBilling.setInt("BOTTOM_LEFT", blPos)
                            goldPreferenceBilling.setInt("BOTTOM_RIGHT", brPos)
                            // Face type and positions are read from preferences here, not from the
                            // fields watchType and pos.
                            if (goldPreferenceBilling.getBoolean("watch_type_digital", false)) {
                                // Different last and current indexes mean the watch shows another
                                // face, so the user is asked through the apply dialog instead of
                                // sending only the shortcuts.
                                if (goldPreferenceBilling.getInt(
                                        "selected_digital_last_pos",
                                        0
                                    ) != goldPreferenceBilling.getInt("selected_digital_pos", 0)
                                ) {
                                    Log.e("MyShortcut", "11111: ")
                                    ShortCutAllreadyApply()
                                } else {
                                    // The last type defaults to true, so with no saved last type a
                                    // digital face counts as unchanged and an analog one as
                                    // changed.
                                    if (goldPreferenceBilling.getBoolean(
                                            "watch_type_digital",
                                            false
                                        ) == goldPreferenceBilling.getBoolean(
                                            "watch_type_digital_last",
                                            true
                                        )
                                    ) {
                                        // Sends only when there are unsent edits; the success
                                        // toast appears at once, before the background send
                                        // finishes.
                                        if (someChanges) {
                                            Log.e("MyShortcut", "22222: ")
                                            sendMessage(binding.toggleShortcut.isChecked, "toggleShort")
                                            toast( "Shortcuts apply successful")
                                        } else {
                                            Log.e("MyShortcut", "3333: ")
                                            Toast.makeText(
                                                this@GoldShortcutActivity,
                                                "Already Applied",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }

                                    } else {
                                        Log.e("MyShortcut", "4444: ")
                                        ShortCutAllreadyApply()
                                    }

                                }
                            } else {
                                // Same decision as the digital branch, but using the analog last
                                // and current indexes.
                                if (goldPreferenceBilling.getInt(
                                        "selected_analog_last_pos", 0
                                    ) != goldPreferenceBilling.getInt("selected_analog_pos", 0)
                                ) {

                                    Log.d("Butterfly", "  is not same index")
                                    ShortCutAllreadyApply()
                                } else {
                                    Log.d("Butterfly", "  is else")
                                    if (goldPreferenceBilling.getBoolean(
                                            "watch_type_digital",
                                            false
                                        ) == goldPreferenceBilling.getBoolean(
                                            "watch_type_digital_last",
                                            true
                                        )
                                    ) {
                                        if (someChanges) {
                                            sendMessage(binding.toggleShortcut.isChecked, "toggleShort")
                                            toast( "Shortcuts apply successful")
                                        } else {
                                            Toast.makeText(
                                                this@GoldShortcutActivity,
                                                "Already Applied",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }

                                    } else {
                                        ShortCutAllreadyApply()
                                        Log.d("Butterfly", "  is nested else ")
                                    }
                                }
                            }
                        }
                    }
                // The first look is 500 ms after the check starts, giving the wearable callbacks
                // time to answer.
                view!!.postDelayed(::decide, 500)

            } else {
                // Lets onResume switch shortcuts on if the user returns with premium enabled.
                isclick = true
                startActivity(Intent(context, GoldSubscribeActivity::class.java))
            }
        }

        // Restores the saved toggle; the viewDisable overlay is visible when shortcuts are off.
        val toggleStatus = goldPreferenceBilling.getBoolean("toggle_button_status", false)
        binding.toggleShortcut.isChecked = toggleStatus
        if (toggleStatus) {
            binding.viewDisable.visibility = View.GONE
            binding.preview.isShortCutVisible = true
        } else {
            binding.viewDisable.visibility = View.VISIBLE
            binding.preview.isShortCutVisible = false
        }
        // Toggling only marks a change and updates the preview; nothing is saved until the send
        // succeeds its checks.
        binding.toggleShortcut.setOnClickListener { view ->
            someChanges = true
            if (binding.toggleShortcut.isChecked) {
                binding.viewDisable.visibility = View.GONE
            } else {
                binding.viewDisable.visibility = View.VISIBLE
            }
            binding.preview.isShortCutVisible(binding.toggleShortcut.isChecked)
        }
        // The order here defines the integers stored and sent for each corner, so reordering
        // changes the meaning of saved values and of values already on the watch.
        val arr = arrayOf(
            "None",
            "Alarm",
            "Calendar",
            "Find.Phone",
            "Flash",
            "G.Maps",
            "G.Play",
            "Settings",
            "Stopwatch",
            "Timer",
            "Translate"
        )
        // One adapter serves all four dropdowns, so every corner offers the same options.
        val adapter = ArrayAdapter(this, R.layout.dropdown_menu_popup_item, arr)
        binding.autoCompleteTl.setAdapter(adapter)
        binding.autoCompleteTr.setAdapter(adapter)
        binding.autoCompleteBl.setAdapter(adapter)
        binding.autoCompleteBr.setAdapter(adapter)
        tlPos = goldPreferenceBilling.getInt("TOP_LEFT", 1)
        binding.preview.setTopLeft(getShortCutType(tlPos))
        // Indexing arr throws if a stored value lies outside 0 to 10.
        Log.e("MyShortcut", "tlPos: " + tlPos + "____" + arr[tlPos])
        // With 0 ("None") the field text is left empty while the preview still gets type 0;
        // passing false to setText stops the dropdown from filtering on the new text.
        if (tlPos > 0) binding.autoCompleteTl.setText(arr[tlPos], false)
        trPos = goldPreferenceBilling.getInt("TOP_RIGHT", 2)
        binding.preview.setTopRight(getShortCutType(trPos))
        if (trPos > 0) binding.autoCompleteTr.setText(arr[trPos], false)
        blPos = goldPreferenceBilling.getInt("BOTTOM_LEFT", 3)
        binding.preview.setBottomLeft(getShortCutType(blPos))
        if (blPos > 0) binding.autoCompleteBl.setText(arr[blPos], false)
        brPos = goldPreferenceBilling.getInt("BOTTOM_RIGHT", 4)
        binding.preview.setBottomRight(getShortCutType(brPos))
        if (brPos > 0) binding.autoCompleteBr.setText(arr[brPos], false)

        // The clicked position becomes the corner's index and updates the preview at once; it is
        // saved only on send.
        binding.autoCompleteTl.onItemClickListener = AdapterView.OnItemClickListener { adapterView: AdapterView<*>?, view: View?, pos: Int, id: Long ->
            someChanges = true
            tlPos = pos
            binding.preview.setTopLeft(getShortCutType(tlPos))
        }
        binding.autoCompleteTr.onItemClickListener = AdapterView.OnItemClickListener { adapterView: AdapterView<*>?, view: View?, pos: Int, id: Long ->
            someChanges = true
            trPos = pos
            binding.preview.setTopRight(getShortCutType(trPos))
        }
        binding.autoCompleteBl.onItemClickListener = AdapterView.OnItemClickListener { adapterView: AdapterView<*>?, view: View?, pos: Int, id: Long ->
            someChanges = true
            blPos = pos
            binding.preview.setBottomLeft(getShortCutType(blPos))
        }
        binding.autoCompleteBr.onItemClickListener = AdapterView.OnItemClickListener { adapterView: AdapterView<*>?, view: View?, pos: Int, id: Long ->
            someChanges = true
            brPos = pos
            binding.preview.setBottomRight(getShortCutType(brPos))
        }
    }

    /**
     * Opened when the watch shows a different face; Apply sends only the shortcut message, and
     * Cancel calls passDataToWear with selectedUrl.
     */
    fun ShortCutAllreadyApply() {
        val dialog = Dialog(this)
        val dialogBinding = ApplyBothDialogBinding.inflate(layoutInflater)
        // A transparent window background lets only the inflated layout's own shape show.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(dialogBinding.root)
        dialogBinding.btnApply.setOnClickListener { view: View? ->
            sendMessage(binding.toggleShortcut.isChecked, "toggleShort")
            dialog.dismiss()
        }
        dialogBinding.btnCancel.setOnClickListener { view: View? ->
            passDataToWear(
                selectedUrl
            )
            dialog.dismiss()
        }
        dialog.show()
    }

    // Message format: <from>_<enabled>_<topLeft>_<topRight>_<bottomLeft>_<bottomRight>
    private fun sendMessage(isChecked: Boolean, from: String) {
        // With the defaults and shortcuts on, this gives "toggleShort_true_1_2_3_4".
        val msg = from+"_" +isChecked+ "_" + goldPreferenceBilling.getInt("TOP_LEFT", 1) + "_" + goldPreferenceBilling.getInt("TOP_RIGHT", 2) + "_" + goldPreferenceBilling.getInt("BOTTOM_LEFT", 3) + "_" + goldPreferenceBilling.getInt("BOTTOM_RIGHT", 4)
        // A new client is built for every send and is connected and disconnected on the worker
        // thread.
        val mGoogleApiClient: GoogleApiClient = GoogleApiClient.Builder(this).addApi(
            Wearable.API
        ).build()
        // Cleared here on the main thread, so an edit made while the send is in flight sets it
        // again; a send that does not get through puts the earlier value back.
        val hadChanges = someChanges
        someChanges = false
        Thread {
            // Waits up to one second; the result is not checked, and the node query runs either
            // way.
            mGoogleApiClient.blockingConnect(1000, TimeUnit.MILLISECONDS)
            val data = Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).await()
            val nodes: MutableList<Node> = data.nodes
            // With no connected node nothing is sent and no error is logged.
            if (nodes.size > 0) {
                // Only the first connected node receives the message, on the path "/message_path".
                val result = Wearable.MessageApi.sendMessage(
                    mGoogleApiClient,
                    nodes[0].id,
                    "/message_path",
                    msg.toByteArray()
                ).await()
                if (result.status.isSuccess) {
                    log(
                        "app",
                        "sendMessage Message: {" + msg + "} sent to: " + nodes[0].displayName
                    )
                } else {
                    log("app", "sendMessage ERROR: failed to send Message:")
                    // Puts back the pending-change flag so that the next press tries again instead
                    // of reporting "Already Applied".
                    if (hadChanges) someChanges = true
                }
            } else if (hadChanges) someChanges = true
            mGoogleApiClient.disconnect()
        }.start()
    }

    /**
     * The premium badge is refreshed on every resume, which covers returning from the subscribe
     * screen.
     */
    override fun onResume() {
        super.onResume()
        if (goldPreferenceBilling.isPremiumEnabled()) {
            binding.ivShoBtnPre.visibility = View.GONE
        } else {
            binding.ivShoBtnPre.visibility = View.VISIBLE
        }
        // After a subscribe visit, shortcuts are switched on and saved if premium is now enabled,
        // or switched off and saved if not.
        if (isclick) {
            isclick = false
            if (goldPreferenceBilling.isPremiumEnabled()) {
                binding.toggleShortcut.isChecked = true
                goldPreferenceBilling.setBoolean("toggle_button_status", true)
                binding.viewDisable.visibility = View.GONE
                binding.preview.isShortCutVisible(true)
            } else {
                goldPreferenceBilling.setBoolean("toggle_button_status", false)
                binding.toggleShortcut.isChecked = false
                binding.viewDisable.visibility = View.VISIBLE
                binding.preview.isShortCutVisible(false)
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button goes through onBackPressed, so the discard prompt applies there too.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The dialog's negative button, labelled "YES", finishes the screen and drops unsent
        // edits; the positive button, labelled "NO", only closes the dialog.
        if (someChanges) {
            showDialog(context, "Discard Changes", "Changes will not be saved.\nDo you want to proceed?", "NO", "YES", true, object :LogoDialogCallBack{
                override fun positive() {
                }

                override fun negative() {
                    goldPreferenceBilling.setBoolean("toggle_button_status",goldPreferenceBilling.getBoolean("toggle_button_status",false))
                    finish()
                }

            })
        } else {
            // The default back action runs only when the rating check returns false.
            if (!GoldRateUsUtils.initRating(context).check(context, true)){
                super.onBackPressed()
            }

        }
    }
}
