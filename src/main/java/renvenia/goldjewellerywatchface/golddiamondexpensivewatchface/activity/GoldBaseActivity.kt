/*
 * Drives a watch-face selection screen. It loads a face's asset folder and that folder's
 * w_data.json into a preview view, redraws the preview from a timer, and sends the chosen face to
 * a connected Wear OS watch. onCreate sets up the preferences wrapper, binding, helper, typed
 * array and dialog that every other method reads, so nothing else may run before it. onResume
 * registers the reply receiver and checks the watch, which sets isAppInstalled and
 * isDeviceConnected; onPause unregisters the receiver. passDataToWear sends a loading message and
 * a data item, then opens the loading dialog, and a reply broadcast containing "done" closes it
 * again.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.activity

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.TypedArray
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable

import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.GoldInfoDialog
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.GoldPreferenceBilling
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.R
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.databinding.ActivitySelectBgBinding
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.GoldConnectionHelper
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.GoldLoadingDialog
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.GoldOnWatchState
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.log
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.toast
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.utils.GoldUtils

import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

/**
 * Abstract base for face-picking screens. It owns the preview binding, the preference store, the
 * watch-connection flags and the transfer to the watch, and subclasses use these once onCreate has
 * set the lateinit fields.
 */
abstract class GoldBaseActivity : AppCompatActivity(){
    /**
     * Holds the complication_value array. The stored LEFT, RIGHT and CENTER preferences are
     * indexes into it, and getResourceId returns -1 for an entry that is not a resource.
     */
    lateinit var typedArray: TypedArray

    lateinit var goldPreferenceBilling: GoldPreferenceBilling
    /**
     * Asset folder of the face shown in the preview. onCreate replaces the default with the saved
     * selected_url, and every setInPreview call saves it back.
     */
    var selectedUrl: String = "Analog watch/free/00"
    lateinit var binding: ActivitySelectBgBinding
    private var callBackReceiver = UpdateReceiver()
    /**
     * Written by the connection check in onResume once the helper reports; until then it keeps its
     * previous value.
     */
    var isAppInstalled = false
    var isDeviceConnected = false
    /** True from a send's connection check until that check has set the two flags above. */
    var isConnectionCheckPending = false
    lateinit var connectionHelper: GoldConnectionHelper
    /**
     * Reloaded from the selected_*_pos preferences when a reply containing both "done" and "false"
     * arrives.
     */
    var selectedAnalogIndex = 0
    var digitalSelectedIndex = 0
    /**
     * Cleared when a "done" reply arrives.
     */
    var someChanges = false
    private lateinit var timer: Timer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectBgBinding.inflate(layoutInflater)
        goldPreferenceBilling = GoldPreferenceBilling(this)
        typedArray = resources.obtainTypedArray(R.array.complication_value)
        connectionHelper = GoldConnectionHelper(this)
        selectedUrl = goldPreferenceBilling.getString("selected_url", "Analog watch/free/00")
        goldLoadingDialog = GoldLoadingDialog(this)
        // The timer starts last, after binding exists, because each tick reads binding.preview.
        updateTimeOnEachSecond()

    }


    override fun onResume() {
        super.onResume()
        Log.e("callBackReceiver", "onResume: ${this.callBackReceiver}")
        // The receiver is registered on every resume and removed in onPause, so replies reach this
        // screen only while it is in the foreground.
        val intentFilter = IntentFilter("android.intent.action.SEND")
        // The receiver is registered as not exported, so only broadcasts from this app reach it:
        // from Android 13 by the flag, on older versions through the app's own signature
        // permission that ContextCompat asks of the sender.
        ContextCompat.registerReceiver(
            this,
            this.callBackReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )


        // Handler() with no looper uses the calling thread's looper, here the main thread. So 300
        // ms later this block runs on the UI thread and restores the preview and both toggle
        // states from preferences.
        Handler().postDelayed({
            setInPreview(selectedUrl)
            val toggleButtonStatus =
                goldPreferenceBilling.getBoolean("toggle_button_status", false)
            binding.toggleShortcut.isChecked = toggleButtonStatus
            binding.preview.isShortCutVisible(toggleButtonStatus)
            val toggleButtonStatusc =
                goldPreferenceBilling.getBoolean("toggle_button_complication_status", false)
            binding.toggleShortcutc.isChecked = toggleButtonStatusc
            binding.preview.isComplicationVisible(toggleButtonStatusc)
        }, 300)
        // The watch check runs only while the Bluetooth adapter is switched on; otherwise both
        // flags keep their previous values.
        if (isBluetoothConnected()) {
            connectionHelper.checkIfWearableConnected(this,
                object : GoldConnectionHelper.Callback {
                    override fun success(nodeId: String) {
                        // verifyInstallation is started from the main looper, so the flags below
                        // are written on the UI thread through this post.
                        val handler = Handler(Looper.getMainLooper())
                        handler.post {

                            connectionHelper.verifyInstallation(object :
                                GoldOnWatchState {
                                override fun isWearAppInstalled(status: Boolean) {
                                    log(
                                        "app",
                                        "isWearAppInstalled :: $status"
                                    )
                                    isAppInstalled = status

                                }

                                override fun isWearConnected(status: Boolean) {
                                    log(
                                        "app",
                                        "isWearConnected :: $status"
                                    )
                                    isDeviceConnected = status

                                }

                                // Sets both flags together when the helper reports a connected
                                // watch that has the app installed.
                                override fun connectedAndInstalled() {
                                    isAppInstalled = true
                                    isDeviceConnected = true
                                }
                            })
                        }
                    }

                    // Any failure of the connection check resets both flags to false on the main
                    // thread.
                    override fun failed(message: String) {
                        val handler = Handler(Looper.getMainLooper())
                        handler.post {
                            isAppInstalled = false
                            isDeviceConnected = false


                        }
                    }
                })
        }
    }

    /**
     * Returns whether the default adapter is switched on.
     */
    fun isBluetoothConnected(): Boolean {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        return bluetoothAdapter.isEnabled
    }

    /**
     * Reads watch_type_digital to choose the digital or analog layout, builds asset paths under
     * the given folder, reads numbers from that folder's w_data.json and passes them to the
     * preview. Any exception, such as a missing key or a value that does not parse, is logged and
     * leaves the preview unchanged.
     */
    fun setInPreview(selectedUrl: String) {
        if (goldPreferenceBilling.getBoolean("watch_type_digital", false)) {
            val gold_bg = "$selectedUrl/gold_bg.webp"
            val file_font = "$selectedUrl/mytfont.ttf"
            log(
                "app",
                " file_font :: ::${file_font}"
            )

            try {
                val json = loadAnalogJSON("$selectedUrl/w_data.json")
                // Each value goes through toString first, so a JSON number and a numeric string
                // both parse; for example "12.5" gives 12.5f.
                val x1 = json["x1"].toString().toFloat()
                val y1 = json["y1"].toString().toFloat()
                val x2 = json["x2"].toString().toFloat()
                val y2 = json["y2"].toString().toFloat()
                val x3 = json["x3"].toString().toFloat()
                val y3 = json["y3"].toString().toFloat()
                val com_y1 = json["com_y1"].toString().toFloat()
                val time = json["time"].toString().toInt()
                val date = json["date"].toString().toInt()
                val color = json["color"].toString()
                // toBoolean gives true only for "true", ignoring case; any other text gives false.
                val is_bottom = json["is_bottom"].toString().toBoolean()
                log(
                    "app",
                    " y1 :: ::${y1}"
                )
                tagImageSet(selectedUrl)

                binding.preview.setBg(
                    gold_bg,
                    file_font,
                    com_y1,
                    x1,
                    y1,
                    x2,
                    y2,
                    x3,
                    y3,
                    time,
                    date,
                    typedArray.getResourceId(goldPreferenceBilling.getInt("LEFT", 1), -1),
                    typedArray.getResourceId(goldPreferenceBilling.getInt("RIGHT", 2), -1),
                    typedArray.getResourceId(goldPreferenceBilling.getInt("CENTER", 3), -1),
                    color,
                    is_bottom
                )


            } catch (e: Exception) {

                log(
                    "app",
                    " exception :: ::${e.message}"
                )

            }
        } else {
            Log.e("selectedUrl", "setInPreview: $selectedUrl", )
            val gold_bg = "$selectedUrl/gold_bg.webp"
            val gold_complication = "$selectedUrl/gold_complication.webp"
            val gold_hour = "$selectedUrl/gold_hour.webp"
            val gold_minute = "$selectedUrl/gold_minute.webp"
            val gold_second = "$selectedUrl/gold_second.webp"


            try {
                val json = loadAnalogJSON("$selectedUrl/w_data.json")

                val hour_offset = json["hour"].toString()
                val minute_offset = json["minute"].toString()
                val second_offset = json["second"].toString()
                val complication_color = json["complication_color"].toString()

                // The offsets must be whole numbers. For example, 30 gives 30, while "30.5" makes
                // toInt throw and the catch below skips the update.
                val hour_offset_int = hour_offset.toInt()
                val minute_offset_int = minute_offset.toInt()
                val second_offset_int = second_offset.toInt()
                tagImageSet(selectedUrl)
                binding.preview.setAnalogPreview(
                    gold_bg,
                    gold_complication,
                    gold_hour,
                    gold_minute,
                    gold_second,
                    hour_offset_int,
                    minute_offset_int,
                    second_offset_int,
                    goldPreferenceBilling.getInt("LEFT", 1),
                    goldPreferenceBilling.getInt("RIGHT", 2),
                    goldPreferenceBilling.getInt("CENTER", 3),
                    typedArray.getResourceId(goldPreferenceBilling.getInt("LEFT", 1), -1),
                    typedArray.getResourceId(goldPreferenceBilling.getInt("RIGHT", 2), -1),
                    typedArray.getResourceId(goldPreferenceBilling.getInt("CENTER", 3), -1),
                    complication_color
                )

            } catch (e: Exception) {
                Log.e("app", "  exception::" + e.message)
            }
        }

        // Saved even when the try block failed, so the next onCreate reopens this folder.
        goldPreferenceBilling.setString("selected_url", selectedUrl)
    }

    /**
     * Picks the corner tag from the folder path. With premium enabled, only paths containing "new"
     * get the new tag; without premium, paths containing "free" get none and every other path gets
     * the pro tag. For example, "Analog watch/free/00" without premium shows no tag, because
     * setImageResource(0) clears the image.
     */
    open fun tagImageSet(imgPath: String) {

        Log.e("TagImageSet", "TagImageSet: $imgPath")
        if (goldPreferenceBilling.isPremiumEnabled()) {
            if (imgPath.contains("new")) {
                binding.imgPreviewTag.setImageResource(R.drawable.new_tag)
            } else {
                binding.imgPreviewTag.setImageResource(0)
            }
        } else {

            if (imgPath.contains("free")) {
                binding.imgPreviewTag.setImageResource(0)

            } else {
                binding.imgPreviewTag.setImageResource(R.drawable.pro_tag)

            }


        }
    }


    /**
     * Reads the whole asset into a buffer sized by available() and parses it as UTF-8 JSON. A
     * JSONException from malformed content propagates to the caller; setInPreview catches it.
     */
    @Throws(JSONException::class)
    open fun loadAnalogJSON(file: String): JSONObject {
        val json: JSONObject
        try {
            val input = assets.open(file)
            val size = input.available()
            val buffer = ByteArray(size)
            input.read(buffer)
            input.close()
            json = JSONObject(String(buffer, charset("UTF-8")))
        } catch (e: IOException) {
            e.printStackTrace()
            toast(this, "")
            return JSONObject(null as String?)
        }
        return json
    }

    /**
     * Same read as loadAnalogJSON, but returns the raw text; passDataToWear uses it to send
     * w_data.json unparsed for digital faces.
     */
    open fun getJSONString(file: String): String? {
        try {
            val input = assets.open(file)
            val size = input.available()
            val buffer = ByteArray(size)
            input.read(buffer)
            input.close()
            return String(buffer, charset("UTF-8"))
        } catch (e: IOException) {
            e.printStackTrace()
            toast(this, "")
            return null!!
        }
    }
    private fun updateTimeOnEachSecond() {
        timer = Timer()

            // Starts at once and repeats every millisecond. Each tick posts updateView to the UI
            // thread, because the view may only be touched there. onDestroy cancels it.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        binding.preview.updateView()
                    }
                }
            }, 0, 1)

    }


    /**
     * Runs on a new thread because blockingConnect and await block. It waits up to 1000 ms to
     * connect, sends the start-loading path as both message path and payload to the first
     * connected node only, and then disconnects. With no connected node, nothing is sent.
     */
    private fun sendMessageLoading() {
        val mGoogleApiClient: GoogleApiClient =
            GoogleApiClient.Builder(this).addApi(Wearable.API).build()

        Thread {
            mGoogleApiClient.blockingConnect(1000, TimeUnit.MILLISECONDS)
            val result =
                Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).await()
            val nodes = result.nodes
            if (nodes.size > 0) {
                val nodeId = nodes[0].id
                log(
                    "app",
                    "sendMessage nodeId: $nodeId"
                )
                val sendMessageResult = Wearable.MessageApi.sendMessage(
                    mGoogleApiClient,
                    nodeId,
                    "/gold_wear_start_loading",
                    "/gold_wear_start_loading".toByteArray()
                ).await()


                if (!sendMessageResult.status.isSuccess) {
                    //Failed to send message
                    log(
                        "app",
                        "sendMessage ERROR: " + "failed to send Message" + ":"
                    )
                }
            }
            mGoogleApiClient.disconnect()
        }.start()
    }

    /**
     * Created in onCreate. It is shown when the data item put completes and closed by the receiver
     * or by onDestroy.
     */
    var goldLoadingDialog: GoldLoadingDialog? = null
    /**
     * Sends the face in asset folder name to the watch: first the start-loading message, then one
     * data item at /gold_path. The item holds the face type, the shortcut and complication
     * strings, each sent file as an Asset keyed by its file name, and the file names under keys
     * "0", "1" and so on in listing order. sendMessageLoading runs on its own thread, so its
     * message is not ordered against the data item.
     */
    fun passDataToWear(name: String) {
        sendMessageLoading()
        val dataputreq = PutDataMapRequest.create("/gold_path")
        val type = goldPreferenceBilling.getBoolean("watch_type_digital", false)
        if (type) {
            log(
                "app",
                "path  :: $name"
            )
            val files = assets.list(name)
            // size is the listing length minus one, which equals the number of files sent when the
            // folder holds gold_preview.webp. For example, 5 files including the preview give size
            // 4 and keys "0" to "3".
            dataputreq.dataMap.putInt("size", files!!.size - 1)
            dataputreq.dataMap.putBoolean("type", type)
            // Digital faces send w_data.json as raw text here and again as an asset, since the
            // loop below skips only the preview image.
            val json_string = getJSONString("$name/w_data.json")
            dataputreq.dataMap.putString("jsonString", json_string!!)
            //Shortcut
            dataputreq.dataMap.putString("shortcutString", getShortcutMessageString())
            //complication
            dataputreq.dataMap.putString(
                "complicationString",
                getComplicationMessageString()
            )
            var count = 0
            for (i in files.indices) {
                if (files[i] != "gold_preview.webp") {
                    dataputreq.dataMap.putString("" + count, files[i])
                    dataputreq.dataMap.putAsset(
                        files[i],
                        Asset.createFromBytes(
                            GoldUtils.convertAssetPathToByteArray(
                                this, "$name/" + files[i]
                            )
                        )
                    )
                    count++
                }
            }
            // The current time makes each map differ from the previous one, so the data item
            // changes even when the same face is sent again.
            dataputreq.dataMap.putLong("time", System.currentTimeMillis())
        } else {
            log(
                "app",
                "path  :: $name"
            )
            val files = assets.list(name)
            // Analog faces leave both w_data.json and gold_preview.webp out of the assets, so size
            // is the listing length minus two. For example, 7 files give size 5 and keys "0" to
            // "4".
            dataputreq.dataMap.putInt("size", files!!.size - 2)
            dataputreq.dataMap.putBoolean("type", type)

            //Shortcut
            dataputreq.dataMap.putString("shortcutString", getShortcutMessageString())
            //complication
            dataputreq.dataMap.putString(
                "complicationString",
                getComplicationMessageString()
            )



            log(
                "app",
                "type  :: $type"
            )
            log(
                "app",
                "size  :: " + (files.size - 2)
            )
            var count = 0
            for (i in files.indices) {
                // Instead of the file itself, its hour, minute and second offsets and its
                // complication colour are sent as separate map entries. A bad value here throws
                // out of passDataToWear before anything is put.
                if (files[i] == "w_data.json") {
                    val obj = loadAnalogJSON("$name/${files[i]}")

                    val hour_offset = obj["hour"].toString()
                    val minute_offset = obj["minute"].toString()
                    val second_offset = obj["second"].toString()
                    val complication_color = obj["complication_color"].toString()
                    val hour_offset_int = hour_offset.toInt()
                    val minute_offset_int = minute_offset.toInt()
                    val second_offset_int = second_offset.toInt()
                    dataputreq.dataMap.putInt("hour_offset", hour_offset_int)
                    dataputreq.dataMap.putInt("minute_offset", minute_offset_int)
                    dataputreq.dataMap.putInt("second_offset", second_offset_int)
                    dataputreq.dataMap.putString("complication_color", complication_color)


                } else if (files[i] != "gold_preview.webp") {
                    log(
                        "app",
                        "i  :: $i"
                    )
                    log("app", "full path  :: $name/" + files[i])
                    dataputreq.dataMap.putString("" + count, files[i])

                    dataputreq.dataMap.putAsset(
                        files[i],
                        Asset.createFromBytes(
                            GoldUtils.convertAssetPathToByteArray(
                                this,
                                "$name/" + files[i]
                            )
                        )
                    )
                    count++
                }
            }
            dataputreq.dataMap.putLong("time", System.currentTimeMillis())
        }


        val request = dataputreq.asPutDataRequest()
        val putTask: Task<DataItem> = Wearable.getDataClient(this).putDataItem(request)
        // The listener runs whether the put succeeded or failed. It opens the loading dialog,
        // which stays up until a "done" or "info dialog" broadcast closes it.
        putTask.addOnCompleteListener {
            log(
                "app",
                "addOnCompleteListener"
            )
            goldLoadingDialog?.showDialog()
        }
    }



    inner class UpdateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            var message = intent.getStringExtra("message") ?: return
            Log.e("MyCalled", "message: $intent")
            // A broadcast without the message extra is ignored. A reply containing "done" ends the
            // pending transfer started by passDataToWear, clears someChanges and closes the
            // loading dialog.
            if (message.contains("done")) {
                someChanges = false
                goldLoadingDialog?.closeDialog()
                val type = goldPreferenceBilling.getBoolean("watch_type_digital", false)
                Log.e("base_actvity", "base_actvity____111: $digitalSelectedIndex")
                // Only replies containing both "done" and "false" copy the current selection into
                // the last-position preference for the current type. For example, on a digital
                // face with selected_digital_pos 3, the value 3 is stored in
                // selected_digital_last_pos.
                if (message.contains("false")) {
                    Log.e("MyShortcut", "contains:----------")
                    digitalSelectedIndex =
                        goldPreferenceBilling.getInt("selected_digital_pos", 0)
                    selectedAnalogIndex = goldPreferenceBilling.getInt("selected_analog_pos", 0)
                    if (type) {
                        goldPreferenceBilling.setInt(
                            "selected_digital_last_pos",
                            digitalSelectedIndex
                        )
                    } else {
                        goldPreferenceBilling.setInt(
                            "selected_analog_last_pos",
                            selectedAnalogIndex
                        )
                    }
                }
                // The last-used face type is recorded for every "done" reply, whether or not it
                // contains "false".
                goldPreferenceBilling.setBoolean(
                    "watch_type_digital_last",
                    type
                )
            }

            // Matches only the exact text. It closes the loading dialog and shows the info dialog
            // using the receiving context.
            if (message == "info dialog") {
                goldLoadingDialog?.closeDialog()
                GoldInfoDialog(context).showDialog()

            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Registered again by the next onResume.
        unregisterReceiver(callBackReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so no further ticks post updateView after the activity is gone.
        timer.cancel()
        goldLoadingDialog?.closeDialog()
    }

    /**
     * Builds "toggleShort_" plus the toggle state plus the four corner shortcut codes. With
     * default codes and the toggle off, the result is toggleShort_false_1_2_3_4.
     */
    private fun getShortcutMessageString(): String {
        val shortcutEnabled = binding.toggleShortcut.isChecked
        val topLeft = goldPreferenceBilling.getInt("TOP_LEFT", 1)
        val topRight = goldPreferenceBilling.getInt("TOP_RIGHT", 2)
        val bottomLeft = goldPreferenceBilling.getInt("BOTTOM_LEFT", 3)
        val bottomRight = goldPreferenceBilling.getInt("BOTTOM_RIGHT", 4)
        return "toggleShort_$shortcutEnabled" + "_" + topLeft + "_" + topRight + "_" + bottomLeft + "_" + bottomRight
    }

    /**
     * Same format for complications, but with only LEFT and RIGHT; CENTER is not included. With
     * default codes and the toggle on, the result is toggleCom_true_1_2.
     */
    private fun getComplicationMessageString(): String {
        val complicationEnabled = binding.toggleShortcutc.isChecked
        val left = goldPreferenceBilling.getInt("LEFT", 1)
        val right = goldPreferenceBilling.getInt("RIGHT", 2)

        return "toggleCom_$complicationEnabled" + "_" + left + "_" + right
    }

    /**
     * Maps shortcut codes 1 to 10 to labels padded with leading spaces; any other code, including
     * 0, gives an empty string.
     */
    fun getShortCutType(type: Int): String {
        return when (type) {
            1 -> {
                "     ALARM"
            }
            2 -> {
                "   CALENDAR"
            }
            3 -> {
                " FIND.PHONE"
            }
            4 -> {
                "     FLASH"
            }
            5 -> {
                "     G.MAPS"
            }
            6 -> {
                "     G.PLAY"
            }
            7 -> {
                "   SETTINGS"
            }
            8 -> {
                "  STOPWATCH"
            }
            9 -> {
                "     TIMER"
            }
            10 -> {
                " TRANSLATE"
            }

            else -> {
                ""
            }
        }
    }
}
