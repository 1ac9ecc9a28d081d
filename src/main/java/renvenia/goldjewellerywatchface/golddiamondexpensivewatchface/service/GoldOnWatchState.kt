/*
 * Callback contract for reporting whether a wear device is connected and the wear app installed.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service

interface GoldOnWatchState {
    fun isWearAppInstalled(status: Boolean)
    fun connectedAndInstalled()
    fun isWearConnected(status: Boolean)
}
