package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.customviews

import android.graphics.Canvas
import java.util.Calendar

/**
 * Something drawn over a dial of the given size for the time in the calendar.
 */
interface DialOverlay {
    fun onDraw(
        canvas: Canvas?,
        width: Int,
        height: Int,
        hourFillPaint: Int,
        minuteFillPaint: Int,
        c: Calendar?,
        bitmapResized: Boolean
    )
}
