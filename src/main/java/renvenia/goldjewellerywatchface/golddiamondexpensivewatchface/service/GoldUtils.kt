/*
 * String constants for the data-layer exchange: gold_path selects the data items the listener
 * service reads, time, hour_offset, minute_offset, second_offset and complication_color are
 * DataMap keys it reads, and the two loading paths are message paths.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service

object GoldUtils {

    const val gold_path = "/gold_path"
    const val gold_preview = "gold_preview.webp"
    const val gold_bg = "/gold_bg.webp"
    const val gold_data = "/gold_data.json"
    const val gold_hour = "/gold_hour.webp"
    const val gold_minute = "/gold_minute.webp"
    const val gold_second = "/gold_second.webp"
    const val gold_complication = "/gold_complication.webp"
    const val date = "date"
    const val mytfont = "/mytfont.ttf"
    const val time = "time"
    const val is_bottom = "is_bottom"
    const val x1 = "x1"
    const val y1 = "y1"
    const val x2 = "x2"
    const val y2 = "y2"
    const val x3 = "x3"
    const val y3 = "y3"
    const val color = "color"
    const val hour_offset = "hour_offset"
    const val minute_offset = "minute_offset"
    const val second_offset = "second_offset"
    const val complication_color = "complication_color"
    const val hour = "hour"
    const val minute = "minute"
    const val second = "second"
    const val com_y1 = "com_y1"
    /**
     * Matched in onMessageReceived; both send LOADING true and differ only in STOPLOADING.
     */
    const val START_LOADING_PATH = "/gold_wear_start_loading"
    const val STOP_LOADING_PATH = "/gold_wear_stop_loading"
    const val w_data = "/w_data.json"
    const val w_data_json = "w_data.json"

}
