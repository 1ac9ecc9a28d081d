/*
 * Checks for a connected network with internet capability, and can show a non-cancelable retry
 * dialog when no network is connected. Callers implement CallBack to hear which dialog button was
 * pressed. Both checks read the deprecated activeNetworkInfo first and then the capabilities of
 * activeNetwork.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.appcompat.app.AlertDialog
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.R

object GoldInternetUtils {
    /**
     * retryClicked fires only after Retry finds a network with internet capability.
     * onCancelClicked fires on Back.
     */
    interface CallBack {
        fun onCancelClicked()
        fun retryClicked()
    }

    @Suppress("DEPRECATION")
    fun isNetworkConnected(activity: Activity): Boolean {
        val connectivityManager =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A missing or disconnected network gives false at once. Otherwise the result is true only
        // when the active network's capabilities exist and include NET_CAPABILITY_INTERNET.
        return if (connectivityManager.activeNetworkInfo == null || !connectivityManager.activeNetworkInfo!!.isConnected) false else {
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }


    /**
     * Same check as isNetworkConnected, but shows the blocking dialog when no network is
     * connected. When a network is connected but lacks internet capability, it returns false
     * without a dialog. Retry checks again and calls retryClicked once connected.
     */
    @Suppress("DEPRECATION")
    fun isNetworkConnectedDialog(
        activity: Activity,
        callback: CallBack,
        theme: Int
    ): Boolean {
        val connectivityManager =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (connectivityManager.activeNetworkInfo == null || !connectivityManager.activeNetworkInfo!!.isConnected) {
            showNetworkDialog(activity, callback, theme)
            false
        } else {
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

    }

    // NETWORK DISCONNECTED DIALOG
    private fun showNetworkDialog(
        activity: Activity,
        callback: CallBack,
        theme: Int
    ) {
        // setCancelable(false) keeps the back key from closing the dialog, so only Retry or Back
        // closes it.
        val builder = AlertDialog.Builder(activity, theme)
            .setIcon(R.drawable.internet_lost)
            .setTitle("Connection lost")
            .setMessage("Please check your internet connection!")
            .setCancelable(false)
            .setPositiveButton("Retry")
            { _, _ ->
                if (isNetworkConnectedDialog(activity,callback,theme)) callback.retryClicked()
            }
            .setNegativeButton("Back")
            { _, _ ->
                callback.onCancelClicked()
            }
        val dialog = builder.create()
        dialog.show()

    }
}
