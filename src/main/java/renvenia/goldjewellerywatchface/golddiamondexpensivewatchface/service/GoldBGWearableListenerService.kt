/*
 * Receives watch-face data from the paired phone through the Wearable data layer and stores it
 * where the engine reads it. onDataChanged copies asset files into filesDir subfolders and records
 * their paths and the settings in the same SharedPreferences file the engine opens, then sends a
 * local BG_CHANGE broadcast so the engine reloads. onMessageReceived applies shortcut and
 * complication toggle strings and the start and stop loading paths, each also ending in a
 * BG_CHANGE broadcast. After each data batch it checks whether the face service is running and, if
 * not, asks the first connected node to show an info dialog.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.WearableListenerService
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.RenveNia
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.R
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.GoldUtils.START_LOADING_PATH
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.GoldUtils.STOP_LOADING_PATH
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.GoldUtils.complication_color
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.GoldUtils.gold_path
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.GoldUtils.hour_offset
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.GoldUtils.minute_offset
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.GoldUtils.second_offset
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.GoldUtils.time
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.util.concurrent.TimeUnit
import org.apache.commons.io.FileUtils

class GoldBGWearableListenerService : WearableListenerService() {

    /**
     * Highest "time" value seen since this service instance was created; it is written to
     * time_stamp but does not stop older items from being applied.
     */
    private var latestTimestamp: Long = 0L
    private var sharedPreferences: SharedPreferences? = null
    /**
     * Each put is followed by apply(), which updates the in-memory preferences at once and writes
     * to disk in the background, so the engine sees the new values when it handles the broadcast
     * sent afterwards.
     */
    private var editor: SharedPreferences.Editor? = null

    override fun onCreate() {
        super.onCreate()
        val sharedPreferencesName = resources.getString(R.string.app_name)
        sharedPreferences = getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
        editor = sharedPreferences!!.edit()
        log(this, "common", "GoldBGWearableListenerService - onCreate")
    }

    /**
     * Applies each changed item on gold_path in turn: toggles, asset files and mode settings, then
     * one BG_CHANGE broadcast per item.
     */
    override fun onDataChanged(dataEvents: DataEventBuffer) {
        super.onDataChanged(dataEvents)
        val dataEventList = ArrayList<DataEvent>()
        var watch_type_digital = false
        var complicationParts: List<String>? = null
        var json: String? = null
        var size: Int = 0
        var origin_gold_hour_offset: Int = 0
        var origin_gold_min_offset: Int = 0
        var origin_gold_sec_offset: Int = 0
        var gold_com_color: String? = "#eec869"
        dataEvents.forEach {
            if (it.type == DataEvent.TYPE_CHANGED && (it.dataItem.uri.path == gold_path)) {
                dataEventList.add(it)
            }
        }
        dataEventList.forEach {
            val dataItem = it.dataItem
            val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
            // getBoolean returns false when "type" is absent, which selects the analog branch.
            watch_type_digital = dataMap.getBoolean("type")
            val jsonString = dataMap.getString("jsonString", "")
            // The split pieces are read by fixed index, so a toggleShort payload needs six parts,
            // for example "toggleShort_true_1_2_3_4", and a short payload throws.
            val shortcutParts = dataMap.getString("shortcutString", "").split("_")
            // Splitting an empty or missing string gives a single empty piece, so neither toggle
            // branch runs when the phone sends no toggle.
            complicationParts = dataMap.getString("complicationString", "").split("_")
            Log.e(
                "toggleShort",
                "onDataChanged: " + complicationParts + "_____" + shortcutParts
            )
            if (shortcutParts[0] == "toggleShort") {
                editor!!.putBoolean("toggle_button_status", shortcutParts[1].toBoolean())
                    .apply()
                editor!!.putInt("tl_position", shortcutParts[2].toInt()).apply()
                editor!!.putInt("tr_position", shortcutParts[3].toInt()).apply()
                editor!!.putInt("bl_position", shortcutParts[4].toInt()).apply()
                editor!!.putInt("br_position", shortcutParts[5].toInt()).apply()
            }
            // A toggleCom payload needs at least four pieces, for example "toggleCom_true_1_2",
            // which set the status and the left and right positions; c_position is set only by
            // onMessageReceived.
            if (complicationParts!![0] == "toggleCom") {
                editor!!.putBoolean(
                    "toggle_button_complication_status",
                    complicationParts!![1].toBoolean()
                )
                    .apply()
                editor!!.putInt("l_position", complicationParts!![2].toInt()).apply()
                editor!!.putInt("r_position", complicationParts!![3].toInt()).apply()
            }
            log(this, "common", "jsonString  :: $jsonString")
            json = jsonString
            // Keys "0" to size-1 name the assets. Each asset is saved as a file and preference i
            // is set to its path, which the engine later sorts by marker substrings; a missing
            // name makes the !! throw.
            if (watch_type_digital) {
                size = dataMap.getInt("size")
                log(this, "common", "size  :: $size")
                for (i in 0 until size) {
                    log(this, "common", "i  :: $i")
                    val assetKey = dataMap.getString(i.toString())!!
                    log(this, "common", "assetKey  :: $assetKey")
                    // loadByteArrayFromAsset blocks on Tasks.await, which WearableListenerService
                    // allows because it delivers callbacks on a background thread.
                    loadByteArrayFromAsset(dataMap.getAsset(assetKey), assetKey, i, true)
                }
            } else {
                size = dataMap.getInt("size")
                log(this, "common", "size  :: $size")
                // Analog payloads also carry the hand pivot offsets and the complication color;
                // getInt returns 0 for an absent key.
                origin_gold_hour_offset = dataMap.getInt(hour_offset)
                origin_gold_min_offset = dataMap.getInt(minute_offset)
                origin_gold_sec_offset = dataMap.getInt(second_offset)
                gold_com_color = dataMap.getString(complication_color, "#eec869")
                for (i in 0 until size) {
                    log(this, "common", "i  :: $i")
                    val assetKey = dataMap.getString(i.toString())!!
                    log(this, "common", "assetKey  :: $assetKey")
                    loadByteArrayFromAsset(dataMap.getAsset(assetKey), assetKey, i, false)
                }
            }
            val timestamp = dataMap.getLong(time)
            if (timestamp >= latestTimestamp) {
                latestTimestamp = timestamp
                log(
                    this,
                    "common",
                    "GoldBGWearableListenerService - onDataChanged - timestamp :: $timestamp"
                )
            }
            // Only the keys of the current mode are rewritten; keys stored by an earlier payload
            // of the other mode remain.
            editor!!.putBoolean("watch_type_digital", watch_type_digital).apply()
            if (watch_type_digital) {
                editor!!.putInt("size", size).apply()
                editor!!.putString("jsonString", json).apply()
            } else {
                editor!!.putInt("size", size).apply()
                editor!!.putInt("share_hour_offset", origin_gold_hour_offset).apply()
                editor!!.putInt("share_minute_offset", origin_gold_min_offset).apply()
                editor!!.putInt("share_second_offset", origin_gold_sec_offset).apply()
                editor!!.putString("share_complicaion_color", gold_com_color).apply()
            }
            editor!!.putLong("time_stamp", latestTimestamp).apply()
            // false marks a full update; the engine echoes this flag in its "done" reply.
            editor!!.putBoolean("only_shortcut", false).apply()
            // No LOADING extra is set, so the engine takes its full reload path.
            val message = Intent("${this.packageName}.BG_CHANGE")
            LocalBroadcastManager.getInstance(this).sendBroadcast(message)
            log(this, "common", "GoldBGWearableListenerService - onDataChanged")
        }
        // Runs once after all items, even when none matched.
        getRunningServices()
    }

    /**
     * Copies one asset into filesDir under "digital data" or "analog data", named by its key, and
     * stores that path as preference i. A null asset, or a key whose canonical path falls outside
     * that folder (such as one containing ".."), throws IllegalArgumentException.
     */
    private fun loadByteArrayFromAsset(asset: Asset?, key: String, i: Int, watch_type_digital: Boolean) {
        if (asset == null) {
            log(this, "common", "loadByteArrayFromAsset - asset null")
            throw IllegalArgumentException("Asset must be non-null")
        }
        val assetInputStream: InputStream = Tasks.await(
            Wearable.getDataClient(this).getFdForAsset(asset)
        ).inputStream
        val byteOutStream = ByteArrayOutputStream()
        // The whole asset is held in memory, read in 4096-byte chunks until read() returns -1.
        val buffer = ByteArray(4096)
        // Closing the stream also closes the asset's file descriptor.
        assetInputStream.use {
        var read = assetInputStream.read(buffer)
        while (read != -1) {
            byteOutStream.write(buffer, 0, read)
            read = assetInputStream.read(buffer)
        }
        }
        val filePath = if (watch_type_digital) {
            this.filesDir.absolutePath + "/digital data/" + key
        } else {
            this.filesDir.absolutePath + "/analog data/" + key
        }
        val baseDir = File(this.filesDir, if (watch_type_digital) "digital data" else "analog data")
        val targetFile = File(filePath)
        // Requires the resolved file to lie strictly inside the data folder; the trailing
        // separator rejects sibling names that only share the folder's prefix.
        if (!targetFile.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)) {
            log(this, "common", "loadByteArrayFromAsset - invalid asset key :: $key")
            throw IllegalArgumentException("Asset key must refer to a file inside the data folder")
        }
        // Commons IO creates missing parent folders and replaces an existing file.
        FileUtils.writeByteArrayToFile(
            targetFile,
            byteOutStream.toByteArray()
        )
        log(this, "common", "GoldBGWearableListenerService - loadByteArrayFromAsset - saved :: $key")
        editor!!.putString(i.toString(), filePath).apply()
    }

    /**
     * Handles phone messages. "/message_path" carries an underscore-separated toggle, the start
     * and stop loading paths drive the engine's loading animation, and other paths go to the
     * default handler.
     */
    override fun onMessageReceived(messageEvent: MessageEvent) {
        log(this, "common", "GoldBGWearableListenerService - onMessageReceived - Message path received on watch is ${messageEvent.path}")
        if (messageEvent.path == "/message_path") {
            val rawData = messageEvent.data
            val message = String(rawData)
            log(this, "common", "GoldBGWearableListenerService - onMessageReceived - message $message")
            val parts = message.split("_")
            // Pieces are read by fixed index: toggleShort needs six and toggleCom five, for
            // example "toggleCom_true_1_2_3" for the status and the left, right and center
            // positions, and fewer pieces throw. only_shortcut true marks a settings-only update.
            if (parts[0] == "toggleShort") {
                editor!!.putBoolean("only_shortcut", true).apply()
                editor!!.putBoolean("toggle_button_status", parts[1].toBoolean()).apply()
                editor!!.putInt("tl_position", parts[2].toInt()).apply()
                editor!!.putInt("tr_position", parts[3].toInt()).apply()
                editor!!.putInt("bl_position", parts[4].toInt()).apply()
                editor!!.putInt("br_position", parts[5].toInt()).apply()
            }
            if (parts[0] == "toggleCom") {
                editor!!.putBoolean("only_shortcut", true).apply()
                editor!!.putBoolean("toggle_button_complication_status", parts[1].toBoolean())
                    .apply()
                editor!!.putInt("l_position", parts[2].toInt()).apply()
                editor!!.putInt("r_position", parts[3].toInt()).apply()
                editor!!.putInt("c_position", parts[4].toInt()).apply()
                Log.e("onMessage", "onMessageReceived: " + parts[2])
                Log.e("onMessage", "onMessageReceived: " + parts[3])
            }
            // Sent for any "/message_path" text, matched or not; without a LOADING extra the
            // engine does a full reload.
            val bgChange = Intent("${this.packageName}.BG_CHANGE")
            bgChange.putExtra("from", "complication")
            LocalBroadcastManager.getInstance(this).sendBroadcast(bgChange)

        } else {
            when (messageEvent.path) {
                START_LOADING_PATH -> {

                    // Both loading paths set LOADING true; STOPLOADING false makes the engine show
                    // the GIF and true makes it hide it.
                    val bgChange = Intent("${this.packageName}.BG_CHANGE")
                    bgChange.putExtra("STOPLOADING", false)
                    bgChange.putExtra("LOADING", true)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(bgChange)
                }
                STOP_LOADING_PATH -> {

                    val bgChange = Intent("${this.packageName}.BG_CHANGE")
                    bgChange.putExtra("LOADING", true)
                    bgChange.putExtra("STOPLOADING", true )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(bgChange)
                }
                else -> {

                    super.onMessageReceived(messageEvent)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Checks whether RenveNia is running. If it is not, it tells the first connected node to
     * show an "info dialog" so the user picks this face.
     */
    private fun getRunningServices(): Boolean {
        // Running services are matched by component name. The blocking connect (up to 1000 ms) and
        // the awaits run on a new thread, so the returned flag reflects only the synchronous
        // check.
        val componentName = ComponentName(this, RenveNia::class.java)
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val serviceList = activityManager.getRunningServices(Integer.MAX_VALUE)
        val isServiceExist = serviceList.any { it.service == componentName }
        log(this, "common", "GoldBGWearableListenerService - active service $isServiceExist")
        if (!isServiceExist) {
            val client = GoogleApiClient.Builder(this).addApi(Wearable.API).build()
            Thread {
                client.blockingConnect(1000, TimeUnit.MILLISECONDS)
                val nodes = Wearable.NodeApi.getConnectedNodes(client).await().nodes
                if (nodes.isNotEmpty()) {
                    val msgPath = "/message_path"
                    val message = "info dialog"
                    val nodeId = nodes[0].id

                    val sendMessageResult = Wearable.MessageApi.sendMessage(client, nodeId, msgPath, message.toByteArray())
                        .await()

                    if (sendMessageResult.status.isSuccess) {
                        log(this, "common", "getRunningServices received Message: {$message} sent to: ${nodes[0].displayName}")
                    } else {
                        log(this, "common", "getRunningServices received ERROR: failed to send Message:")
                    }
                } else{
                    // Shown only when no node is connected; a toast needs the main looper.
                    Handler(Looper.getMainLooper()).post { toast(this, "Wear OS Watch not connected") }
                }
                client.disconnect()
            }.start()
        }
        return isServiceExist
    }


}
