/*
 * Checks from a Wear device whether a paired phone is reachable and whether the companion app is
 * installed on it, and can open the Play Store listing on the phone. checkIfPhoneConnected
 * connects a GoogleApiClient and reports the first connected node id, or a failure, through
 * Callback from a worker thread. verifyInstallation clears two shared result fields, stores the
 * listener and starts a capability query and a connected-node query. Each completion handler
 * writes its field, signals the listener and calls verifyNodeAndUpdateUI. openPlayStoreOnPhone
 * sends a market intent through RemoteIntent and reports its outcome through mResultReceiver.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.Wearable
import com.google.android.wearable.intent.RemoteIntent
import com.google.android.wearable.playstore.PlayStoreAvailability
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.log
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GoldConnectionHelper(val context: Context) {

    private var capabilityClient: CapabilityClient? = null
    private var nodeClient: NodeClient? = null
    private lateinit var mGoogleApiClient: GoogleApiClient
    /**
     * Null means this round's connected-node query has not answered yet; verifyInstallation resets
     * it to null.
     */
    private var allConnectedNodes: List<Node>? = null
    /**
     * Null means this round's capability query has not answered yet; an empty set means it
     * answered with no nodes or failed.
     */
    private var wearNodesWithApp: Set<Node>? = null
    /**
     * Set only by verifyInstallation, so calling either find method before it throws
     * UninitializedPropertyAccessException when a result arrives.
     */
    private lateinit var listener: ButterflyOnWatchState

    /**
     * Both methods are invoked on the worker thread started in retrieveDeviceNode, not on the main
     * thread.
     */
    interface Callback {
        fun success(nodeId: String)
        fun failed(message: String)
    }

    /**
     * Creates fresh clients on every call, so each onResume builds and connects a new
     * GoogleApiClient; retrieveDeviceNode disconnects it once its node query has answered.
     */
    fun checkIfPhoneConnected(context: Context, callback: Callback) {
        capabilityClient = Wearable.getCapabilityClient(context)
        nodeClient = Wearable.getNodeClient(context)
        mGoogleApiClient = GoogleApiClient.Builder(context).addApi(Wearable.API).build()
        mGoogleApiClient.connect()
        retrieveDeviceNode(callback)
    }

    private fun retrieveDeviceNode(callback: Callback) {
        // The client is copied into a local first, so a later checkIfPhoneConnected that replaces
        // mGoogleApiClient cannot make this thread disconnect the newer client.
        val client = mGoogleApiClient
        Thread(Runnable {
            // await() blocks until the node query returns, which is why this runs on its own
            // Thread instead of the caller's.
            val result = Wearable.NodeApi.getConnectedNodes(client).await()
            client.disconnect()
            val nodes = result.nodes
            if (nodes.isNotEmpty()) {
                // When several nodes are connected, only the id of the first in the returned list
                // is passed on.
                val nodeId = nodes[0].id
                callback.success(nodeId)

            } else {
                callback.failed("no wearables found")
            }

        }).start()

    }


    fun verifyInstallation(listener: ButterflyOnWatchState) {

        // Clearing both fields makes verifyNodeAndUpdateUI wait for this round's answers instead
        // of acting on results from an earlier call.
        wearNodesWithApp = null
        allConnectedNodes = null
        this.listener = listener
        // Both child coroutines run on the main dispatcher and only register task listeners, so
        // whichever query answers first determines the order of listener calls.
        CoroutineScope(Dispatchers.Main).launch {
            launch { findWearDevicesWithApp() }
            launch { findAllWearDevices() }
        }
    }

    @SuppressLint("VisibleForTests")
    internal fun findWearDevicesWithApp() {
        val capabilityClient = Wearable.getCapabilityClient(context)
        // FILTER_ALL returns every node advertising "gold_mobile", whether or not it is currently
        // reachable.
        val task = capabilityClient.getCapability("gold_mobile", CapabilityClient.FILTER_ALL)

        // A failed task counts as no node with the app, so the listener still hears back.
        task.addOnCompleteListener {
            if (it.isSuccessful) {
                log(context, "app", "Capability request succeeded.")
                val capabilityInfo = it.result
                wearNodesWithApp = capabilityInfo!!.nodes
                log(context, "app", "wearNodesWithApp:" + wearNodesWithApp!!.size)

                if (wearNodesWithApp!!.isNotEmpty()) {
                    listener.isWearConnected(true)
                    listener.isWearAppInstalled(true)
                } else {
                    // Example with no node having the app: if the node query already returned two
                    // nodes, the result is connected=true and installed=false; with zero nodes,
                    // connected=false; if the node query has not answered yet, only
                    // installed=false is sent.
                    if (allConnectedNodes != null) {
                        log(context, "app", "allConnectedNodes:" + allConnectedNodes!!.size)
                        if (allConnectedNodes!!.isEmpty()) {
                            listener.isWearConnected(false)
                        } else {
                            listener.isWearConnected(true)
                            listener.isWearAppInstalled(false)
                        }
                    } else {
                        listener.isWearAppInstalled(false)
                    }
                }
                verifyNodeAndUpdateUI()
            } else {
                log(context, "app", "Capability request failed to return any results.")
                wearNodesWithApp = emptySet()
                verifyNodeAndUpdateUI()

            }
        }
    }


    internal fun findAllWearDevices() {

        log(context, "app", "findAllWearDevices")
        val nodeClient = Wearable.getNodeClient(context)
        // If this task fails, allConnectedNodes stays null, so verifyNodeAndUpdateUI never gets
        // past its waiting branch in this round.
        nodeClient.connectedNodes.addOnCompleteListener {
            if (it.isSuccessful) {
                log(context, "app", "ConnectedNodes request succeeded.")
                allConnectedNodes = it.result
                if (allConnectedNodes != null) {
                    for (node in allConnectedNodes!!) {
                        // This fires once per node: three nodes give three isWearConnected(true)
                        // calls, and an empty list gives none.
                        listener.isWearConnected(true)
                        log(context, "app", "onComplete: allConnectedNodes " + node.displayName)
                    }
                }
                verifyNodeAndUpdateUI()
            } else {
                log(context, "app", "ConnectedNodes request failed to return any results.")
            }
        }

    }


    /**
     * Runs after each query completes. Until both results are non-null it only waits, so the
     * first of the two calls leaves what the query listeners reported as it is.
     */
    private fun verifyNodeAndUpdateUI() {
        log(context, "app", "verifyNodeAndUpdateUI")

        if (wearNodesWithApp == null || allConnectedNodes == null) {
            log(
                context,
                "app",
                "verifyNodeAndUpdateUI: Waiting on Results for both connected nodes and nodes with app"
            )

        } else if (allConnectedNodes!!.isEmpty()) {
            log(context, "app", "verifyNodeAndUpdateUI: Connected nodes empty")


            listener.isWearConnected(false)


        } else if (wearNodesWithApp!!.isEmpty()) {
            log(context, "app", "verifyNodeAndUpdateUI: Nodes with app empty")


            listener.isWearAppInstalled(false)


        } else if (getNodesWithoutApp().isNotEmpty()) {
            val nodesWithoutGStore = getNodesWithoutApp()
            val nodeInfo = StringBuilder()
            for (node in nodesWithoutGStore) {
                if (nodeInfo.isNotEmpty()) {
                    nodeInfo.append(", ")
                }
                nodeInfo.append(node.displayName)
            }


            listener.isWearAppInstalled(false)

        }
    }


    /**
     * Returns the connected nodes that do not appear in wearNodesWithApp, compared with ==. It
     * uses nested loops over both collections and needs both fields to be non-null.
     */
    private fun getNodesWithoutApp(): ArrayList<Node> {
        val nodesWithoutApp = ArrayList<Node>()
        for (localNode in allConnectedNodes!!) {
            var appNode = false
            for (wearNode in wearNodesWithApp!!) {
                if (wearNode == localNode) {
                    appNode = true
                    break
                }
            }
            if (!appNode) {
                nodesWithoutApp.add(localNode)
            }
        }

        return nodesWithoutApp
    }

    @SuppressLint("ShowToast")
    fun openPlayStoreOnPhone() {
        log(context, "app", "openPlayStoreOnPhone")
        val intentAndroid = Intent(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.parse("market://details?id=" + context.packageName))

        // Only the AVAILABLE case sends the intent; the unknown-error and unavailable cases just
        // log and do nothing else.
        when (PlayStoreAvailability.getPlayStoreAvailabilityOnPhone(context)) {
            PlayStoreAvailability.PLAY_STORE_ON_PHONE_ERROR_UNKNOWN -> {
                log(context, "app", "PLAY_STORE_ON_PHONE_ERROR_UNKNOWN")
            }

            PlayStoreAvailability.PLAY_STORE_ON_PHONE_AVAILABLE -> {
                log(context, "app", "PLAY_STORE_ON_PHONE_AVAILABLE")
                RemoteIntent.startRemoteActivity(context, intentAndroid, mResultReceiver)
            }

            PlayStoreAvailability.PLAY_STORE_ON_PHONE_UNAVAILABLE -> {
                log(context, "app", "PLAY_STORE_ON_PHONE_UNAVAILABLE")
            }
        }
    }


    interface ButterflyOnWatchState {

        fun isWearConnected(status: Boolean)
        fun isWearAppInstalled(status: Boolean)
        fun connectedAndInstalled()

    }

    /**
     * Handler() binds to the looper of the thread that creates the helper, so onReceiveResult runs
     * on that thread; GoldMainActivity creates it in onCreate on the main thread.
     */
    private val mResultReceiver = object : ResultReceiver(Handler()) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)
            log(context, "common", "onReceiveResult: $resultCode")


            when (resultCode) {
                RemoteIntent.RESULT_OK -> {
                }

                RemoteIntent.RESULT_FAILED -> toast(
                    context,
                    "Play Store Request Failed. Wear device(s) may not support Play Store, " + " that is, the Wear device may be version 1.0."
                )

                else -> {
                    // Any result code other than RESULT_OK or RESULT_FAILED throws from inside
                    // this receiver callback.
                    throw IllegalStateException("Unexpected result $resultCode")
                }
            }
        }
    }
}
