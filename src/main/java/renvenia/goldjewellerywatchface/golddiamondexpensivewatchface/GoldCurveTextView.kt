/*
 * Draws up to four short labels along circular arcs near the corners of the view. It replaces the
 * TextView's normal text drawing, because onDraw never calls super. Each corner keeps an integer
 * code: a setter stores it and invalidates, the next onDraw maps it to a label through
 * getShortCutType, and it draws the label on that corner's arc with the shared tPaint. The bottom
 * two labels are drawn inside a canvas rotated 180° about the centre.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatTextView

class GoldCurveTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(
    context, attrs
) {
    private var sharedPreferences: SharedPreferences
    private var editor: SharedPreferences.Editor

    /**
     * A code of 0 is never drawn, so by default the top-left is empty while the other corners show
     * ALARM, CALENDAR and FLASH.
     */
    var topLeft: Int = 0
    var topRight: Int = 1
    var bottomLeft: Int = 2
    var bottomRight: Int = 3
    private var tPaint: TextPaint? = null
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {

        super.onSizeChanged(w, h, oldw, oldh)

    }

    init {
        sharedPreferences = context.getSharedPreferences(context.resources.getString(R.string.app_name), Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()

        tPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        tPaint!!.style = Paint.Style.FILL_AND_STROKE
        tPaint!!.color = Color.WHITE
        // The size is read once, at construction. Later text-size changes on the view do not reach
        // tPaint.
        tPaint!!.textSize = getTextSize()
        tPaint!!.typeface = Typeface.createFromAsset(context.assets, "overlay_font.ttf")
        tPaint!!.textAlign = Paint.Align.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        Log.e("check", " onDraw")

        // Both ovals use the width for each side, so the arcs are circles fitted to the width. For
        // a width of 400 the top circle spans 32 to 368 (radius 168) and the bottom one 18 to 382
        // (radius 182).
        val width = canvas.width / 1.0f
        val x = canvas.width / 2.0f
        val y = canvas.height / 2.0f
        // Top labels run along an inner arc, bottom labels along an outer arc drawn upside down
        val pathTopLeft = Path()
        // Angles start at 3 o'clock and grow clockwise, so 200° to 240° lies in the upper-left and
        // 290° to 330° in the upper-right.
        pathTopLeft.addArc(RectF(32f, 32f, width - 32f, width - 32f), 200f, 40f)
        val pathTopRight = Path()
        pathTopRight.addArc(RectF(32f, 32f, width - 32f, width - 32f), 290f, 40f)

        val pathBottomLeft = Path()
        // Negative sweeps run counter-clockwise. −20° to −60° sits upper-right and becomes
        // lower-left after the 180° rotation; −110° to −150° sits upper-left and becomes
        // lower-right.
        pathBottomLeft.addArc(RectF(18f, 18f, width - 18f, width - 18f), -20f, -40f)
        val pathBottomRight = Path()
        pathBottomRight.addArc(RectF(18f, 18f, width - 18f, width - 18f), -110f, -40f)

        if(topLeft >0) {
            val text = getShortCutType(topLeft)
            canvas.drawTextOnPath(text, pathTopLeft, 0f, 0f, tPaint!!)
        }
        if(topRight >0) {
            val text = getShortCutType(topRight)
            canvas.drawTextOnPath(text, pathTopRight, 0f, 0f, tPaint!!)
        }
        // save/restore confines the rotation to the bottom labels.
        canvas.save()
        canvas.rotate(180f, x, y)
        if(bottomRight >0) {
            val text = getShortCutType(bottomRight)
            canvas.drawTextOnPath(text, pathBottomRight, 0f, 0f, tPaint!!)
        }
        if(bottomLeft >0) {
            val text = getShortCutType(bottomLeft)
            canvas.drawTextOnPath(text, pathBottomLeft, 0f, 0f, tPaint!!)
        }
        canvas.restore()
    }

    fun setTL(tL: Int) {
        topLeft = tL
        invalidate()
    }

    fun setTR(tR: Int) {
        topRight = tR
        invalidate()
    }

    fun setBL(bL: Int) {
        bottomLeft = bL
        invalidate()
    }

    fun setBR(bR: Int) {
        bottomRight = bR
        invalidate()
    }

    /**
     * Codes outside 0 to 10 fall through the when and return an empty string, so nothing visible
     * is drawn. For example, 11 gives "".
     */
    private fun getShortCutType(numberType: Int): String {
        var shortcutType = ""
        when (numberType) {
            0 -> shortcutType = "NONE"
            1 -> shortcutType = "ALARM"
            2 -> shortcutType = "CALENDAR"
            3 -> shortcutType = "FLASH"
            4 -> shortcutType = "FIND.PHONE"
            5 -> shortcutType = "G.MAPS"
            6 -> shortcutType = "G.PLAY"
            7 -> shortcutType = "SETTINGS"
            8 -> shortcutType = "STOPWATCH"
            9 -> shortcutType = "TIMER"
            10 -> shortcutType = "TRANSLATE"
        }
        return shortcutType
    }
}
