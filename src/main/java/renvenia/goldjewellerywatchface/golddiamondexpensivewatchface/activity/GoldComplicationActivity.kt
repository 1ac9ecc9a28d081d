/*
 * Lets the user choose which complication fills the left, right and centre slots of the selected
 * watch face, previews the choice, and pushes it to a paired Wear OS watch. onCreate restores the
 * saved toggle and slot indices from goldPreferenceBilling, loads face-specific colour data, and
 * wires three dropdowns that change only the in-memory indices and the preview. For premium users
 * the send button starts an asynchronous wearable check whose callbacks set shared connection
 * flags, then polls those flags in decide() before saving the indices and sending. sendMessage
 * reads the indices back from preferences, so they must be saved before it runs.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity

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
import android.widget.CompoundButton
import android.widget.Toast

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wearable.MessageApi
import com.google.android.gms.wearable.Wearable
import com.google.nativetemplates.utils.AdsHelper

import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.GoldCommonDialog
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.R
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.databinding.ApplyBothDialogBinding
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.GoldConnectionHelper
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.GoldOnWatchState
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.log
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.toast

import java.util.concurrent.TimeUnit

/**
 * Uses binding, goldPreferenceBilling, typedArray, connectionHelper and the someChanges,
 * isDeviceConnected, isAppInstalled and isConnectionCheckPending flags, which this class reads and
 * writes but does not declare.
 */
class GoldComplicationActivity : GoldBaseActivity() {
    private var path = ""
    /**
     * Set in onCreate to selectedUrl plus "/gold_complication.webp" and passed to the preview on
     * every slot selection.
     */
    var complication_bg = ""

    // complication
    private var context: Context? = null
    /**
     * Slot indices into the complication_name list and into typedArray. They change when a
     * dropdown item is picked, but reach preferences only when an apply passes every connection
     * check.
     */
    var comp_left: Int = 0
    var comp_right: Int = 0
    var comp_center: Int = 0
    private var pos = 0
    /**
     * Default white, replaced in onCreate by the colour read from the face's JSON.
     */
    var comp_color = "#ffffff"

    /**
     * True when the stored watch_type_digital flag is set. It picks gold_data.json or w_data.json
     * and is passed to the preview.
     */
    var watchType = false
    /**
     * Used only for digital faces: true shows both top-left and top-right slot views, false shows
     * only top-left.
     */
    var isBottom = false
    /**
     * Set when a non-premium user is sent to the subscribe screen, so onResume knows to re-sync
     * the toggle with the purchase result.
     */
    var isclick = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Loads a native ad into flAds without a callback, so nothing here waits on it.
        AdsHelper.loadNativeAdWithoutCallback(
            this@GoldComplicationActivity,
            this@GoldComplicationActivity,
            binding.flAds,
            false
        )
        setSupportActionBar(binding.toolbarc)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The bound layout also holds other sections and toolbars; here only the complication
        // panel and toolbarc stay visible.
        binding.linearLayout.visibility = View.GONE
        binding.llComplication.visibility = View.VISIBLE
        binding.llMAin.visibility = View.GONE
        binding.toolbarc.visibility = View.VISIBLE
        binding.toolbars.visibility = View.GONE
        binding.toolbar.visibility = View.GONE
        binding.txtApply.visibility = View.GONE
        //complication handling...
        val complicationStatus = goldPreferenceBilling.getBoolean("toggle_button_complication_status", false)
        // viewDisablec is shown while complications are off and hidden while on. The toggle
        // listener and onResume apply the same rule.
        binding.toggleShortcutc.isChecked = complicationStatus
        if (complicationStatus) {
            binding.viewDisablec.visibility = View.GONE
        } else {
            binding.viewDisablec.visibility = View.VISIBLE
        }
        watchType = goldPreferenceBilling.getBoolean("watch_type_digital", false)
        complication_bg = "$selectedUrl/gold_complication.webp"
        if (watchType) {
            // Digital faces read gold_data.json for is_bottom and color; analog faces read
            // w_data.json for complication_color instead.
            val jsonObject = loadAnalogJSON("$selectedUrl/gold_data.json")
            // String.toBoolean gives true only for the text "true" in any case, so a missing or
            // other value leaves isBottom false.
            isBottom = jsonObject["is_bottom"].toString().toBoolean()
            comp_color = jsonObject["color"].toString()
            if (isBottom) {
                binding.relTopLeftc.visibility = View.VISIBLE
                binding.relTopRightc.visibility = View.VISIBLE
            } else {
                binding.relTopLeftc.visibility = View.VISIBLE
                binding.relTopRightc.visibility = View.GONE
            }
        } else {
            val jsonObject = loadAnalogJSON("$selectedUrl/w_data.json")
            comp_color = jsonObject["complication_color"].toString()
        }

        // Fires only when the checked state actually changes, including the programmatic changes
        // in onResume, and each time it marks someChanges.
        binding.toggleShortcutc.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) binding.viewDisablec.visibility =
                View.GONE else binding.viewDisablec.visibility = View.VISIBLE
            binding.preview.isComplicationVisible(isChecked)
            someChanges = true
        }
        // Complication Icon
        val arrayIcon = resources.obtainTypedArray(R.array.complication_icon)
        val icon = IntArray(arrayIcon.length())
        for (i in icon.indices) {
            icon[i] = arrayIcon.getResourceId(i, 0)
        }
        arrayIcon.recycle()
        // Complication Value...
        val array = resources.getStringArray(R.array.complication_value)
        val list = array.toList()
        // Complication Names...
        val arrayName = resources.getStringArray(R.array.complication_name)
        val names = arrayName.toList()
        // One adapter backs all three dropdowns, so a dropdown position i always refers to
        // names[i].
        val adapter = ArrayAdapter(this, R.layout.dropdown_menu_popup_item, names)
        binding.autoCompleteLc.setAdapter(adapter)
        binding.autoCompleteRc.setAdapter(adapter)
        binding.autoCompleteComCenter.setAdapter(adapter)
        // Defaults 1, 2 and 3 give a fresh install three different slots. A stored 0 leaves that
        // dropdown's text empty, although the index is still used.
        comp_left = goldPreferenceBilling.getInt("LEFT", 1)
        if (comp_left > 0) {
            // Passing false sets the text without filtering the dropdown list down to that name.
            binding.autoCompleteLc.setText(names[comp_left], false)
        }
        comp_right = goldPreferenceBilling.getInt("RIGHT", 2)
        if (comp_right > 0) {
            binding.autoCompleteRc.setText(names[comp_right], false)
        }
        comp_center = goldPreferenceBilling.getInt("CENTER", 3)
        if (comp_center > 0) {
            binding.autoCompleteComCenter.setText(names[comp_center], false)
        }
        binding.autoCompleteLc.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, i, _ ->
                someChanges = true
                // Only this slot's index changes. For example, picking item 4 while right=2 and
                // centre=3 sends the ids at typedArray positions 4, 2 and 3.
                comp_left = i
                // The preview always receives all three resource ids plus a slot code and the new
                // index; the code is 1 here, 2 for right and 3 for centre.
                binding.preview.setBottomComplicationValue(
                    typedArray.getResourceId(comp_left, 0),
                    typedArray.getResourceId(comp_right, 0),
                    typedArray.getResourceId(comp_center, 0),
                    complication_bg,
                    comp_color,
                    1, comp_left,
                    watchType
                )
            }
        binding.autoCompleteRc.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, i, _ ->
                someChanges = true
                comp_right = i
                binding.preview.setBottomComplicationValue(
                    typedArray.getResourceId(comp_left, 0),
                    typedArray.getResourceId(comp_right, 0),
                    typedArray.getResourceId(comp_center, 0),
                    complication_bg,
                    comp_color,
                    2,
                    comp_right,
                    watchType
                )
            }
        binding.autoCompleteComCenter.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, i, _ ->
                someChanges = true
                comp_center = i
                binding.preview.setBottomComplicationValue(
                    typedArray.getResourceId(comp_left, 0),
                    typedArray.getResourceId(comp_right, 0),
                    typedArray.getResourceId(comp_center, 0),
                    complication_bg,
                    comp_color,
                    3,
                    comp_center,
                    watchType
                )
            }


        // Premium users go through the connection check and apply. Others are sent to the
        // subscribe screen.
        binding.sendComplication.setOnClickListener { view ->
            Log.e("My_Complication", "111---: ")
            if (goldPreferenceBilling.isPremiumEnabled()) {
                // Raised before the check starts so decide() keeps waiting until one of the
                // callbacks below clears it.
                isConnectionCheckPending = true
                connectionHelper.checkIfWearableConnected(
                    this@GoldComplicationActivity,
                    object : GoldConnectionHelper.Callback {
                        override fun success(nodeId: String) {
                            // Results are posted to the main looper, so the flags are written on
                            // the same thread where decide() reads them.
                            Handler(Looper.getMainLooper()).post {
                                connectionHelper.verifyInstallation(object : GoldOnWatchState {
                                    override fun isWearAppInstalled(status: Boolean) {
                                        log(
                                            this@GoldComplicationActivity,
                                            "app",
                                            "isWearAppInstalled :: $status"
                                        )
                                        // An installation report also implies the watch is
                                        // reachable, so the device is marked connected whatever
                                        // the status.
                                        isDeviceConnected = true
                                        isAppInstalled = status
                                        isConnectionCheckPending = false
                                    }

                                    override fun isWearConnected(status: Boolean) {
                                        log(
                                            this@GoldComplicationActivity,
                                            "app",
                                            "isWearConnected :: $status"
                                        )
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

                        // Any failure clears all three flags, which makes decide() show the
                        // not-connected dialog.
                        override fun failed(message: String) {
                            Handler(Looper.getMainLooper()).post {
                                isAppInstalled = false
                                isDeviceConnected = false
                                isConnectionCheckPending = false
                            }
                        }
                    }
                )
                // give the connection check time to report back before reading its state; until
                // it has answered, look again every 100 ms
                fun decide() {
                    // Bluetooth is tested first on every pass, so with Bluetooth off the dialog
                    // appears even while the check is pending, and polling stops.
                    if (!isBluetoothConnected()) {
                        GoldCommonDialog.showDialog(
                            this@GoldComplicationActivity,
                            "Bluetooth is Off",
                            "Kindly turn on Bluetooth from settings",
                            "OK",
                            "CANCEL",
                            false,
                            object : GoldCommonDialog.LogoDialogCallBack {
                                override fun positive() {}
                                override fun negative() {}
                            })
                    } else if (isConnectionCheckPending) {
                        // Keeps re-polling until a callback clears the flag. For example, if the
                        // answer lands at 720 ms after the click, passes at 500, 600 and 700 ms
                        // repost, and the 800 ms pass proceeds.
                        view.postDelayed(::decide, 100)
                    } else if (!isDeviceConnected) {
                        GoldCommonDialog.showDialog(
                            this@GoldComplicationActivity,
                            "Watch Not Connected",
                            "Wear OS Watch not connected with device",
                            "OK",
                            "CANCEL",
                            false, object : GoldCommonDialog.LogoDialogCallBack {
                                override fun positive() {}

                                override fun negative() {}
                            })
                    } else {
                        // Connected but not installed: the INSTALL button opens the Play Store on
                        // the watch via the connection helper.
                        if (!isAppInstalled) {
                            GoldCommonDialog.showDialog(
                                this@GoldComplicationActivity,
                                "Not Installed on Watch Side",
                                "You are missing Wear OS app inside connected watch, Please click on INSTALL to download on Watch",
                                "INSTALL",
                                "CANCEL",
                                true, object : GoldCommonDialog.LogoDialogCallBack {
                                    override fun positive() {
                                        connectionHelper.openPlayStoreOnWearDevicesWithoutAppNew()
                                    }

                                    override fun negative() {}
                                })
                        } else {
                            // Saved before any send, because sendMessage builds its payload from
                            // these preference values rather than from the fields.
                            goldPreferenceBilling.setInt("LEFT", comp_left)
                            goldPreferenceBilling.setInt("RIGHT", comp_right)
                            goldPreferenceBilling.setInt("CENTER", comp_center)
                            goldPreferenceBilling.setBoolean(
                                "toggle_button_complication_status",
                                binding.toggleShortcutc.isChecked
                            )
                            // When the stored last digital position differs from the selected one,
                            // the user is asked whether to send only the complication or the theme
                            // as well.
                            if (goldPreferenceBilling.getBoolean("watch_type_digital", false)) {
                                if (goldPreferenceBilling.getInt("selected_digital_last_pos", 0) != goldPreferenceBilling.getInt("selected_digital_pos", 0)) {
                                    Log.e("MyShortcut", "11111: ")
                                    ComplicationAllreadyApply()
                                } else if (goldPreferenceBilling.getBoolean("watch_type_digital",false) == goldPreferenceBilling.getBoolean("watch_type_digital_last",true)) {
                                    // With no edits since opening, nothing is sent and the user is
                                    // told it is already applied.
                                    if (someChanges) {
                                        Log.e("MyShortcut", "22222: ")
                                        // sendMessage returns as soon as its thread starts, so
                                        // this toast appears before the send result is known.
                                        sendMessage(binding.toggleShortcutc.isChecked, "toggleCom")
                                        toast(
                                            this@GoldComplicationActivity,
                                            "Complication apply successful"
                                        )
                                    } else {
                                        Log.e("MyShortcut", "3333: ")
                                        Toast.makeText(
                                            this@GoldComplicationActivity,
                                            "Already Applied",
                                            Toast.LENGTH_SHORT
                                        ).show();
                                    }
                                } else {
                                    Log.e("MyShortcut", "4444: ")
                                    ComplicationAllreadyApply()
                                }
                            } else {
                                // The analog path repeats the digital logic using the
                                // selected_analog_last_pos and selected_analog_pos keys.
                                if (goldPreferenceBilling.getInt(
                                        "selected_analog_last_pos",
                                        0
                                    ) != goldPreferenceBilling.getInt(
                                        "selected_analog_pos",
                                        0
                                    )
                                ) {
                                    Log.d("Butterfly", "  is not same index")
                                    ComplicationAllreadyApply()
                                } else {
                                    Log.d("Butterfly", "  is else")
                                    // Here watch_type_digital is false, so this matches only when
                                    // watch_type_digital_last is stored as false. A missing key
                                    // defaults to true and leads to the dialog.
                                    if (goldPreferenceBilling.getBoolean(
                                            "watch_type_digital",
                                            false
                                        ) == goldPreferenceBilling.getBoolean(
                                            "watch_type_digital_last",
                                            true
                                        )
                                    ) {
                                        if (someChanges) {
                                            sendMessage(
                                                binding.toggleShortcutc.isChecked,
                                                "toggleCom"
                                            )
                                            toast(
                                                this@GoldComplicationActivity,
                                                "Complication apply successful"
                                            )
                                        } else {
                                            Toast.makeText(
                                                this@GoldComplicationActivity,
                                                "Already Applied",
                                                Toast.LENGTH_SHORT
                                            )
                                                .show()
                                        }
                                    } else {
                                        ComplicationAllreadyApply()
                                        Log.d("Butterfly", "  is nested else ")
                                    }
                                }
                            }
                        }
                    }
                }
                // The first decision runs 500 ms after the click, giving the connection check a
                // head start.
                view.postDelayed(::decide, 500)
            } else {
                // Recorded so onResume can set the toggle from the premium state when the user
                // returns.
                isclick = true
                val intent = Intent(this, GoldSubscribeActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Dialog offering either the complication message alone or passDataToWear for the whole
     * selected face. Both buttons dismiss it after acting.
     */
    fun ComplicationAllreadyApply() {
        val dialog = Dialog(this@GoldComplicationActivity)
        val dialogBinding = ApplyBothDialogBinding.inflate(getLayoutInflater())
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(dialogBinding.getRoot())
        // btnApply is labelled with aaply_only_complication and btnCancel with
        // aaply_theme_complication; the click handlers below match those labels, not the button
        // names.
        dialogBinding.btnApply.setText(resources.getString(R.string.aaply_only_complication))
        dialogBinding.btnCancel.setText(resources.getString(R.string.aaply_theme_complication))

        dialogBinding.btnApply.setOnClickListener {
            // The slot indices are already in preferences here because decide() saved them before
            // reaching this dialog.
            sendMessage(binding.toggleShortcutc.isChecked, "toggleCom")
            dialog.dismiss()
        }
        dialogBinding.btnCancel.setOnClickListener {
            passDataToWear(selectedUrl)
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * The payload is from, isChecked, LEFT, RIGHT and CENTER joined by underscores. For example,
     * toggle on with slots 4, 2 and 0 gives "toggleCom_true_4_2_0".
     */
    private fun sendMessage(isChecked: Boolean, from: String) {
        val message =
            from + "_" + isChecked + "_" + goldPreferenceBilling.getInt("LEFT",
                1
            ) + "_" + goldPreferenceBilling.getInt("RIGHT",
                2
            ) + "_" + goldPreferenceBilling.getInt("CENTER",
                3
            )
        log(
            this,
            "app",
            "sendMessage Message: $message"
        )
        // A new client is built for each call and disconnected at the end of the thread.
        val googleApiClient = GoogleApiClient.Builder(this).addApi(Wearable.API).build()
        // The blocking connect and await calls run on a worker thread so they do not stall the UI.
        Thread {
            // Waits at most 1000 ms for the connection before asking for nodes.
            googleApiClient.blockingConnect(1000, TimeUnit.MILLISECONDS)
            // Retrieve the connected devices
            val nodes =
                Wearable.NodeApi.getConnectedNodes(googleApiClient).await().nodes
            // With no connected node nothing is sent and nothing is shown to the user; only the
            // disconnect below runs.
            if (nodes.isNotEmpty()) {
                // Only the first connected node receives the message, even when several are
                // paired.
                val nodeId = nodes[0].id
                log(
                    this,
                    "app",
                    "sendMessage nodeId: $nodeId"
                )
                // Sent on "/message_path" as the string's bytes, and await blocks this worker
                // thread until the result arrives.
                val status : MessageApi.SendMessageResult = Wearable.MessageApi.sendMessage(googleApiClient, nodeId,"/message_path",
                    message.toByteArray()).await()
                if (status.status.isSuccess) {
                    log(
                        this,
                        "app",
                        "sendMessage Message: {$message} sent to: " + nodes[0].displayName
                    )
                } else {
                    log(
                        this,
                        "app",
                        "sendMessage ERROR: failed to send Message:"
                    )
                }
            }
            // Runs whether or not a node was found or the send succeeded.
            googleApiClient.disconnect()
        }.start()
    }


    override fun onResume() {
        super.onResume()
        // The premium badge ivCompBtnPre is shown only while premium is not enabled, and is
        // re-checked on every resume.
        if (goldPreferenceBilling.isPremiumEnabled()) {
            binding.ivCompBtnPre.visibility = View.GONE
        } else binding.ivCompBtnPre.visibility = View.VISIBLE

        //subscribe activity
        if (isclick) {
            // Cleared first so later resumes do not repeat this sync.
            isclick = false
            if (goldPreferenceBilling.isPremiumEnabled()) {
                // Setting isChecked fires the toggle listener when the state changes, which also
                // sets someChanges and updates the preview.
                binding.toggleShortcutc.isChecked = true
                goldPreferenceBilling.setBoolean("toggle_button_complication_status", true)
                binding.viewDisablec.visibility = View.GONE
                binding.preview.isComplicationVisible(true)
            } else {
                // Without premium, the complication toggle is forced off and that off state is
                // saved.
                goldPreferenceBilling.setBoolean("toggle_button_complication_status", false)
                binding.toggleShortcutc.isChecked = false
                binding.viewDisablec.visibility = View.VISIBLE
                binding.preview.isComplicationVisible(false)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow goes through the same unsaved-changes check as the back button.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The dialog's positive button is "NO" and its negative button is "YES", so the callbacks
        // below map in reverse to their labels.
        if (someChanges) {
            GoldCommonDialog.showDialog(
                this@GoldComplicationActivity,
                "Discard Changes",
                "Changes will not be saved.Do you \nwant to proceed?",
                "NO", "YES",
                true, object : GoldCommonDialog.LogoDialogCallBack {
                    // "NO" keeps the activity open with the unsaved selections intact.
                    override fun positive() {

                    }

                    // "YES" finishes without writing the in-memory slot indices, so the next visit
                    // restores the last saved ones.
                    override fun negative() {
                        goldPreferenceBilling.setBoolean(
                            "toggle_button_complication_status",
                            goldPreferenceBilling.getBoolean(
                                "toggle_button_complication_status",
                                false
                            )
                        )
                        finish()
                    }
                })
        } else {
            // With no changes the activity closes normally.
            super.onBackPressed()
        }
    }
}
