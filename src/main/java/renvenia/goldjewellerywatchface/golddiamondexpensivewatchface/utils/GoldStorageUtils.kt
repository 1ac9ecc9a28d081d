/*
 * Resolves files under a named folder inside the app's media directory on the primary emulated
 * storage. It picks the first externalMediaDirs entry under that root and otherwise falls back to
 * the same root path.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.utils

import android.content.Context
import java.io.File

object GoldStorageUtils {

    fun storeToPackageDirectory(context: Context, directoryName: String, fileName: String): File {
        return File(getPackageDirectory(context, directoryName), fileName)
    }

    private fun getPackageDirectory(context: Context, directoryName: String): File {
        var file = File("/storage/emulated/0/Android/media/", directoryName)
        for (dir in context.externalMediaDirs) {
            if (dir.startsWith("/storage/emulated/0/Android/media/")) {
                file = File(dir, directoryName)
                // Only the store path creates the folder. getFromPackageDirectory returns the same
                // File without creating it, so that File may not exist yet.
                file.mkdirs()
                break
            }
        }
        return file
    }

    fun getFromPackageDirectory(context: Context, directoryName: String): File {
        var file = File("/storage/emulated/0/Android/media/", directoryName)
        for (dir in context.externalMediaDirs) {
            if (dir.startsWith("/storage/emulated/0/Android/media/")) {
                file = File(dir, directoryName)
                break
            }
        }
        return file
    }
}
