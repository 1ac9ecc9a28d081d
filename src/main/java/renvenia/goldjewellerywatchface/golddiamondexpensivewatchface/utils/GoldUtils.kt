/*
 * Holds the file names and JSON keys shared by the watch face code, plus stream helpers that read
 * an asset or a file fully into a byte array. It also keeps four process-wide lists of fonts,
 * colors, paddings and date paddings. Each list is built by add calls, padded to a wanted size by
 * its addExtra call and read back through its getUpdate call. getFontList instead replaces the
 * font list with the asset folder listing.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.utils

import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

object GoldUtils {
    const val w_data_json = "w_data.json"
    const val START_LOADING_PATH = "/gold_wear_start_loading"
    const val STOP_LOADING_PATH = "/gold_wear_stop_loading"
    const val gold_path = "/gold_path"
    const val gold_data = "/gold_data.json"
    const val w_data = "/w_data.json"
    const val gold_bg = "/gold_bg.webp"
    const val gold_hour = "/gold_hour.webp"
    const val gold_minute = "/gold_minute.webp"
    const val gold_second = "/gold_second.webp"
    const val gold_preview = "gold_preview.webp"
    const val gold_complication = "/gold_complication.webp"
    const val mytfont = "/mytfont.ttf"

    const val hour = "hour"
    const val minute = "minute"
    const val second = "second"
    const val time = "time"
    const val date = "date"
    const val complication_color = "complication_color"
    const val color = "color"
    const val hour_offset = "hour_offset"
    const val minute_offset = "minute_offset"
    const val second_offset = "second_offset"
    const val is_bottom = "is_bottom"

    const val x1 = "x1"
    const val y1 = "y1"
    const val x2 = "x2"
    const val y2 = "y2"
    const val x3 = "x3"
    const val y3 = "y3"

    const val com_y1 = "com_y1"

    /**
     * Each add or pad replaces the list with a new one via plus, so a list returned earlier keeps
     * its old contents. Access to these lists is not synchronized.
     */
    private var fontList = listOf<String>()
    private var colorList = listOf<String>()
    private var paddingList = listOf<Int>()
    private var paddingDateList = listOf<Int>()

    /**
     * Reads the whole asset into memory and closes the stream.
     */
    fun convertAssetPathToByteArray(context: Context, path: String): ByteArray =
        context.assets.open(path).use { it.copyAllBytes(ByteArrayOutputStream()).toByteArray() }

    /**
     * Reads the whole file into memory, and use closes the stream even when reading throws.
     */
    fun convertInternalPathToByteArray(context: Context, path: String): ByteArray {
        val inputStream = FileInputStream(File(path))
        return inputStream.use { it.copyAllBytes(ByteArrayOutputStream()).toByteArray() }
    }

    private fun InputStream.copyAllBytes(out: ByteArrayOutputStream): ByteArrayOutputStream {
        // Copies in 4 KB chunks until read returns a negative count at end of stream, writing only
        // the bytes each read filled.
        val buffer = ByteArray(4 * 1024)

        while (true) {
            val byteCount = read(buffer)

            if (byteCount < 0) break

            out.write(buffer, 0, byteCount)
        }

        return out
    }

    fun addFontInList(path: String) {
        fontList = fontList.plus(path)
    }

    /**
     * Pads the list to size by appending entries starting at index 1. For example, with 3 entries
     * and size 5, t is 2, so items [1] and [2] are appended; a single entry is repeated. When size
     * is not larger than the list, or the list is empty, nothing changes.
     */
    fun addExtraFontInList(size: Int) {
        val t = if (fontList.isEmpty()) 0 else size - fontList.size
        for (i in 1..t) {
            fontList = fontList.plus(fontList[i % fontList.size])
        }
    }

    fun getFontList(context: Context): List<String> {
        // The listing holds names inside the "fonts" asset folder, not full asset paths, and it
        // replaces whatever add calls had collected.
        val list = context.assets.list("fonts")
        fontList = list!!.asList()
        return fontList
    }

    fun getUpdateFontList(): List<String> {
        return fontList
    }

    fun addColorInList(path: String) {
        colorList = colorList.plus(path)
    }

    fun addExtraColorInList(size: Int) {
        val t = if (colorList.isEmpty()) 0 else size - colorList.size
        // Follows the same rule as the font padding. For example, colors [a, b] padded to 4 give
        // a, b, b, b, because index i meets a list that has already grown by then.
        for (i in 1..t) {
            colorList = colorList.plus(colorList[i % colorList.size])
        }
    }

    fun getUpdateColorList(): List<String> {
        return colorList
    }

    fun addPaddingInList(padding: Int) {
        paddingList = paddingList.plus(padding)
    }

    fun addExtraPaddingInList(size: Int) {
        val t = if (paddingList.isEmpty()) 0 else size - paddingList.size
        // Index i equals the position reached so far, so with three or more entries the items from
        // index 1 onward cycle. For example, [10, 20, 30] padded to 7 becomes 10, 20, 30, 20, 30,
        // 20, 30.
        for (i in 1..t) {
            paddingList = paddingList.plus(paddingList[i % paddingList.size])
        }
    }

    fun getUpdatePaddingList(): List<Int> {
        return paddingList
    }

    fun addPaddingDateInList(padding: Int) {
        paddingDateList = paddingDateList.plus(padding)
    }

    fun addExtraPaddingDateInList(size: Int) {
        // A size at or below the current count gives a non-positive t and leaves the list
        // unchanged. An empty list also gives t of 0, which avoids a modulo by zero.
        val t = if (paddingDateList.isEmpty()) 0 else size - paddingDateList.size
        for (i in 1..t) {
            paddingDateList = paddingDateList.plus(paddingDateList[i % paddingDateList.size])
        }
    }

    fun getUpdatePaddingDateList(): List<Int> {
        return paddingDateList
    }
}
