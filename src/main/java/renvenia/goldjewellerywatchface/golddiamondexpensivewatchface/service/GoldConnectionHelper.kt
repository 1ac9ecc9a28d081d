/*
 * Checks whether the phone is linked to Wear OS watches and helps get this app's watch side
 * installed on them. checkIfWearableConnected builds the Wearable clients and reports the first
 * connected node id through Callback from a worker thread. verifyInstallation then runs a
 * capability lookup and a connected-node lookup side by side; each stores its result in a shared
 * field and calls verifyNodeAndUpdateUI, which reports to GoldOnWatchState only once both fields
 * are filled. The two openPlayStore methods read those same fields to open this app's Play Store
 * page on watches, one through RemoteActivityHelper and one through a REMOTE_INTENT broadcast
 * whose outcome arrives in mResultReceiver. checkIfWearableConnected must run before
 * verifyInstallation or openPlayStoreOnWearDevicesWithoutApp, because it assigns the lateinit
 * clients they use.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.ResultReceiver

import androidx.wear.remote.interactions.RemoteActivityHelper

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.Wearable

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.guava.await

/**
 * Keeps state between calls: the clients from the last check, plus the listener and both lookup
 * results from the last verifyInstallation, which the Play Store methods read later.
 */
class GoldConnectionHelper(val context: Context) {
    /**
     * Market URI built from this app's own package id, so the watch opens the listing under the
     * same package name as the phone app.
     */
    private val BUTTERFLY_PLAY_STORE_APP_URI =
        "market://details?id=${context.packageName}"
    /**
     * These clients are assigned only in checkIfWearableConnected, and reading them before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var capabilityClient: CapabilityClient
    private lateinit var nodeClient: NodeClient
    private lateinit var remoteActivityHelper: RemoteActivityHelper
    private lateinit var mGoogleApiClient: GoogleApiClient
    /**
     * Assigned in verifyInstallation and read by verifyNodeAndUpdateUI, so results go to the
     * listener passed in most recently.
     */
    private lateinit var listener: GoldOnWatchState

    /**
     * Each call builds new clients and a new GoogleApiClient, replacing those from any earlier
     * call. It uses the context passed here, not the constructor's.
     */
    fun checkIfWearableConnected(context: Context, callback: Callback) {

        // Client used to look up which nodes advertise the Wear app capability.
        capabilityClient = Wearable.getCapabilityClient(context)
        // Client used to list all connected nodes.
        nodeClient = Wearable.getNodeClient(context)
        // Play Store launcher.
        remoteActivityHelper = RemoteActivityHelper(context)

        mGoogleApiClient = GoogleApiClient.Builder(context)
            .addApi(Wearable.API)
            .build()
        mGoogleApiClient.connect()
        retrieveDeviceNode(callback)
    }


    /**
     * Reports the id of the first connected node, or a failure if no node is connected.
     */
    private fun retrieveDeviceNode(callback: Callback) {
        // The await below blocks until the node list arrives, so it runs on its own thread, and
        // the callback is invoked on that thread, not the main thread. The client of this check
        // is disconnected once the list is in.
        val client = mGoogleApiClient
        // Because the client is captured in a local, a later call that replaces mGoogleApiClient
        // does not change which client this thread queries and disconnects.
        Thread {
            val nodes = Wearable.NodeApi
                .getConnectedNodes(client)
                .await()
                .nodes
            client.disconnect()
            // Only the first connected node is reported.
            if (nodes.isNotEmpty()) {
                // For example, nodes [A, B] reports A's id; the order is whatever the Wearable API
                // returns.
                callback.success(nodes[0].id)
            } else {
                callback.failed("no wearables found")
            }
        }.start()
    }

    // Used for Capability searching purposes.
    private var wearNodesWithApp: Set<Node>? = null
    /**
     * A null field means that lookup has not finished since the last verifyInstallation. An empty
     * collection means it finished and either found nothing or failed.
     */
    private var allConnectedNodes: List<Node>? = null


    // Looks up the connected nodes and the nodes with the Wear app, then reports the state to the listener.

    fun verifyInstallation(listener: GoldOnWatchState) {
        // Clearing both fields makes verifyNodeAndUpdateUI wait for fresh results from this run,
        // so results from an earlier run are never reported.
        this.wearNodesWithApp = null
        this.allConnectedNodes = null
        this.listener = listener
        CoroutineScope(Dispatchers.Main).launch {
            // Both lookups start side by side. Each only registers a completion listener and
            // returns, so results arrive later through those listeners, in either order.
            launch { findWearDevicesWithApp() }
            launch { findAllWearDevices() }
        }
    }

    private suspend fun findWearDevicesWithApp() {
        log(context, "app", "1 findWearDevicesWithApp")
        withContext(Dispatchers.Main) {
            val capabilityInfo: Task<CapabilityInfo?> =
                capabilityClient.getCapability(
                    BUTTERFLY_CAPABILITY_WEAR_APP,
                    CapabilityClient.FILTER_ALL
                )
            capabilityInfo.addOnCompleteListener { task: Task<CapabilityInfo?> ->
                if (task.isSuccessful) {
                    log(context, "app", "2 Capability request succeeded.")
                    // FILTER_ALL also counts nodes that advertise the capability but are not
                    // currently reachable, so this set can be larger than the connected list.
                    wearNodesWithApp = task.result!!.nodes
                    log(context, "app", "3 Capable Nodes: $wearNodesWithApp")
                    verifyNodeAndUpdateUI()
                } else {
                    log(context, "app", "4 Capability request failed to return any results.")
                    // Reported as no watch with the app, so the listener still hears back.
                    wearNodesWithApp = emptySet()
                    verifyNodeAndUpdateUI()
                }
            }
        }
    }

    private suspend fun findAllWearDevices() {
        log(context, "app", "5 findAllWearDevices")
        withContext(Dispatchers.Main) {
            val nodeInfo: Task<MutableList<Node>> = nodeClient.connectedNodes

            nodeInfo.addOnCompleteListener(object : OnCompleteListener<MutableList<Node>> {
                override fun onComplete(task: Task<MutableList<Node>>) {
                    if (task.isSuccessful) {
                        log(context, "app", "6 ConnectedNodes request succeeded.")
                        allConnectedNodes = task.result
                        log(context, "app", "7 Capable Nodes: $allConnectedNodes")
                        verifyNodeAndUpdateUI()
                    } else {
                        log(
                            context,
                            "app",
                            "8 ConnectedNodes request failed to return any results."
                        )
                        // Reported as no connected watch, so the listener still hears back.
                        allConnectedNodes = emptyList()
                        verifyNodeAndUpdateUI()
                    }
                }
            })
        }
    }

    // Reports the install state to the listener once both lookups have finished.
    private fun verifyNodeAndUpdateUI() {
        log(context, "app", "9 verifyNodeAndUpdateUI")
        // Each lookup calls this once per run. The first call only logs and the second one
        // reports. Task listeners run on the main thread, so the two calls never interleave.
        if (wearNodesWithApp == null || allConnectedNodes == null) {
            log(
                context, "app", "10 Waiting on Results for both connected nodes and nodes with app"
            )
        } else if (allConnectedNodes!!.isEmpty()) {
            log(
                context,
                "app",
                "11 Welcome to our Mobile app!\\n\\nChecking for Wear Devices for app…"
            )
            // This check comes before the app-set check, so with no connected watch the listener
            // hears isWearConnected(false) even when the capability lookup lists nodes.
            listener.isWearConnected(false)
        } else if (wearNodesWithApp!!.isEmpty()) {
            log(
                context,
                "app",
                "12 Welcome to our Mobile app!\\n\\nYou are missing the Wear app on all your Wear Devices, please click on the button below to install it on those device(s)."
            )
            listener.isWearAppInstalled(false)
        } else if (wearNodesWithApp!!.size < allConnectedNodes!!.size) {
            // Only sizes are compared. With 2 connected and 1 with the app, this branch is taken;
            // with 1 connected and 2 with the app, the else branch is taken. Both branches call
            // connectedAndInstalled and differ only in the log.
            log(
                context, "app",
                "13 Welcome to our Mobile app!\\n\\nWear app installed on some your device(s) (" + wearNodesWithApp + ")!" + "\\n\\nYou can now use the MessageClient, DataClient, etc.\\n\\nTo install the Wear app on the other devices, please click on the button below."
            )
            listener.connectedAndInstalled()
        } else {
            log(
                context, "app",
                "14 Welcome to our Mobile app!\\n\\nWear app installed on all your devices (" + wearNodesWithApp + ")!" + "\\n\\nYou can now use the MessageClient, DataClient, etc."
            )
            listener.connectedAndInstalled()
        }
    }

    fun openPlayStoreOnWearDevicesWithoutApp() {
        log(context, "app", "openPlayStoreOnWearDevicesWithoutApp")
        // Does nothing unless both lookups from verifyInstallation have finished.
        wearNodesWithApp?.let { nodesWithApp ->
            allConnectedNodes?.let { connectedNodes ->
                val nodesWithNoPlayStore = connectedNodes - nodesWithApp
                log(
                    context,
                    "app",
                    "Number of nodes without app:${nodesWithNoPlayStore.size}"
                )
                // The same view intent is reused for every target node; only the target node id
                // changes per request.
                val intent = Intent(Intent.ACTION_VIEW)
                    .addCategory(Intent.CATEGORY_BROWSABLE)
                    .setData(Uri.parse(BUTTERFLY_PLAY_STORE_APP_URI))
                for (node in nodesWithNoPlayStore) {
                    // Each remote request is awaited in a coroutine on the main thread, which it
                    // does not block.
                    CoroutineScope(Dispatchers.Main).launch {
                        try {
                            remoteActivityHelper
                                .startRemoteActivity(
                                    targetIntent = intent,
                                    targetNodeId = node.id
                                ).await()
                            // Shown for each node once its remote start request completes, so two
                            // nodes without the app can produce two toasts.
                            toast(context, "The App is Successfully Installed on your wearOs")

                        } catch (e: CancellationException) {
                            // Request was cancelled normally
                        } catch (throwable: Throwable) {
                            // Any other failure shows one toast for that node and leaves the
                            // requests to the other nodes running.
                            toast(context, "Install request failed")
                        }
                    }
                }
            }
        }
    }


    /**
     * Unlike the method above, this one targets every connected node, including those that already
     * have the app, and needs only allConnectedNodes. It goes through the node's companion package
     * with a broadcast instead of RemoteActivityHelper.
     */
    fun openPlayStoreOnWearDevicesWithoutAppNew() {
        log(context, "app", "openPlayStoreOnWearDevicesWithoutAppNew")
        allConnectedNodes?.let { connectedNodes ->
            if (connectedNodes.isNotEmpty()) {
                log(
                    context,
                    "app",
                    "Number of nodes without app:${connectedNodes.size}"
                )
                // The node client is taken from the context here, so this path does not depend on
                // the nodeClient field.
                val client = Wearable.getNodeClient(context)
                val intent = Intent(Intent.ACTION_VIEW)
                    .addCategory(Intent.CATEGORY_BROWSABLE)
                    .setData(Uri.parse(BUTTERFLY_PLAY_STORE_APP_URI))
                for (node in connectedNodes) {
                    client.getCompanionPackageForNode(node.id)
                        .addOnCompleteListener(object : OnCompleteListener<String?> {
                            override fun onComplete(task: Task<String?>) {
                                if (task.isSuccessful) {
                                    // A null or empty companion result falls back to this fixed
                                    // package name, so the broadcast always has a target package.
                                    val packageName =
                                        if (task.result.isNullOrEmpty()) "com.google.android.wearable.app" else task.result
                                    log(context, "app", "CompanionPackage: $packageName")
                                    // One broadcast is sent per node, carrying the view intent,
                                    // the node id and a parcel-copied receiver. Result codes sent
                                    // to that copy land in mResultReceiver.onReceiveResult.
                                    context.sendBroadcast(
                                        Intent("com.google.android.wearable.intent.action.REMOTE_INTENT")
                                            .setPackage(packageName)
                                            .putExtra("com.google.android.wearable.intent.extra.INTENT",
                                                intent
                                            )
                                            .putExtra(
                                                "com.google.android.wearable.intent.extra.NODE_ID",
                                                node.id
                                            )
                                            .putExtra(
                                                "com.google.android.wearable.intent.extra.RESULT_RECEIVER",
                                                getResultReceiverForSending(mResultReceiver)
                                            )
                                    )
                                } else {
                                    log(
                                        context,
                                        "app",
                                        "getCompanionPackageForNode failed to return any results."
                                    )
                                    // A failed lookup goes through the same receiver as a failed
                                    // remote request, so it shows the same toast.
                                    mResultReceiver.send(RemoteActivityHelper.RESULT_FAILED, null)
                                }
                            }
                        })
                }
            } else {
                log(context, "app", "openPlayStoreOnWearDevicesWithoutApp: node is empty")
            }

        } ?: log(context, "app", "openPlayStoreOnWearDevicesWithoutApp: node is empty")
    }


    /**
     * Handler() binds to the Looper of the thread that constructs this helper, so results are
     * delivered on that thread, and construction needs a thread with a Looper.
     */
    private val mResultReceiver: ResultReceiver = object : ResultReceiver(Handler()) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)
            log(context, "common", "onReceiveResult: $resultCode")
            // RESULT_OK shows nothing and RESULT_FAILED shows a toast. Any other code throws
            // IllegalStateException on the handler's thread.
            when (resultCode) {
                // Nothing is shown on success.
                RemoteActivityHelper.RESULT_OK -> return

                RemoteActivityHelper.RESULT_FAILED -> {
                    toast(
                        context,
                        "Play Store Request Failed. Wear device(s) may not support Play Store,  that is, the Wear device may be version 1.0."
                    )
                    return
                }

                else -> throw IllegalStateException("Unexpected result $resultCode")
            }
        }
    }


    /**
     * Writes the receiver to a parcel and reads it back as a plain ResultReceiver. The copy
     * carries only the original's binder, so results sent to it reach the anonymous subclass
     * above, and the receiving side does not need that subclass. Null in gives null out.
     */
    fun getResultReceiverForSending(resultReceiver: ResultReceiver?): ResultReceiver? {
        resultReceiver?.let {
            log(
                context, "app", "resultReceiver not null"
            )
            val p = Parcel.obtain()
            resultReceiver.writeToParcel(p, 0)
            // Rewinding to the start is needed so that createFromParcel reads what writeToParcel
            // just wrote. The parcel is recycled once the copy exists.
            p.setDataPosition(0)
            val resultReceiverForSending =
                ResultReceiver.CREATOR.createFromParcel(p)
            p.recycle()
            log(
                context, "app",
                "resultReceiver2 ::$resultReceiverForSending"
            )
            return resultReceiverForSending
        } ?: run {
            log(context, "app", "resultReceiver null")
            return null
        }
    }

    /**
     * Called from the worker thread in retrieveDeviceNode, with exactly one of the two methods
     * invoked per check.
     */
    interface Callback {
        open fun success(nodeId: String)

        open fun failed(message: String)
    }

    /**
     * The capability name is looked up with FILTER_ALL, and a node counts as having the app only
     * if it advertises this capability.
     */
    companion object {
        // Capability advertised by the Wear app.
        private const val BUTTERFLY_CAPABILITY_WEAR_APP = "gold_wear"
    }
}
