/*
 * Draws the hour, minute and second hands of an analog dial from three drawables, each rotated
 * about the dial centre. onDraw first turns the Calendar into three angles in updateHands, then
 * draws each hand inside its own canvas save/restore so one hand's rotation does not carry into
 * the next. The hand drawables come from the second constructor or the public fields, and must be
 * set before onDraw runs.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log

import java.util.Calendar

class HandsOverlayMore : DialOverlay {
    private val scale: Float
    /**
     * Off by default; read only by updateHands when it computes the minute angle.
     */
    private var mShowSeconds = false

    var mHour: Drawable? = null
    var mMinute: Drawable? = null
    var mSecond: Drawable? = null
    private var mHourRot = 0f
    private var mMinRot = 0f
    private var mSecRot = 0f
    private var hourOnTop = false
    var selectHrColor:Int = Color.YELLOW
    private var selectMntColor:Int = Color.WHITE
    private var selectSecColor:Int = Color.GREEN

    var context : Context? = null


    /**
     * Leaves all three hands null, so mHour, mMinute and mSecond have to be assigned before the
     * first onDraw.
     */
    constructor(context: Context, is24: Boolean) {
        this.scale = 0.76f
        context.resources
        mHour = null
        mMinute = null
        mSecond = null
    }

    constructor(hour: Drawable?, minute: Drawable?, second: Drawable?, context: Context?) {
        this.scale = 0.76f
        this.context = context
        mHour = hour
        mMinute = minute
        mSecond = second
    }

    fun withScale(scale: Float): HandsOverlayMore {
        return this
    }

    /**
     * When enabled, the minute hand also advances with the current second.
     */
    fun setShowSeconds(showSeconds: Boolean) {
        mShowSeconds = showSeconds
    }

    /**
     * Update angles for the three hands based on the time
     */
    private fun updateHands(c: Calendar) {
        val hour = c[Calendar.HOUR_OF_DAY]
        val min = c[Calendar.MINUTE]
        // Milliseconds add a fraction so the second hand sweeps smoothly, e.g. 15 s 500 ms gives
        // 15.5.
        val sec = c[Calendar.SECOND].toFloat() + c[Calendar.MILLISECOND].toFloat() / 1000f
        Log.d("SecondRoot"," second::"+sec)
        mHourRot = getHourHandAngle(hour, min)

        // Each minute is 6 degrees; with seconds shown, 30 min 30 s gives (0.5 + 30/3600) * 360 =
        // 183 degrees, otherwise 180.
        mMinRot = (min / 60f + if (mShowSeconds) sec / 60f / 60f else 0f) * 360
        // 15.5 s maps to 15.5 * 6 = 93 degrees.
        mSecRot = sec* 360 / 60f
        Log.d("SecondRoot","::"+mSecRot)

    }

    override fun onDraw(canvas: Canvas?, width: Int, height: Int, hourFillPaint: Int, minuteFillPaint: Int, c: Calendar?, bitmapResized: Boolean) {
        // c and canvas must be non-null; the !! assertions throw otherwise.
        updateHands(c!!)

        // With hourOnTop false the minute hand is drawn first so the hour hand lands over it; the
        // seconds hand is drawn last, above both.
        canvas!!.save()
        if (!hourOnTop) {
            drawMinutes(canvas, width, height, hourFillPaint, minuteFillPaint, c, bitmapResized)
        } else {
            drawHours(canvas, width, height, hourFillPaint, minuteFillPaint, c, bitmapResized)
        }
        canvas.restore()

        canvas.save()
        if (!hourOnTop) {
            drawHours(canvas, width, height, hourFillPaint, minuteFillPaint, c, bitmapResized)
        } else {
            drawMinutes(canvas, width, height, hourFillPaint, minuteFillPaint, c, bitmapResized)
        }
        canvas.restore()

        canvas.save()
        if (!hourOnTop) {
            drawSec(canvas, width, height, hourFillPaint, minuteFillPaint, c, bitmapResized)
        } else {
            drawSec(canvas, width, height, hourFillPaint, minuteFillPaint, c, bitmapResized)
        }
        canvas.restore()
    }

    private fun drawHours(canvas: Canvas, width: Int, height: Int, hourFillPaint: Int, minuteFillPaint: Int, c: Calendar, bitmapResized: Boolean) {
        canvas.rotate(mHourRot, width / 2f, height / 2f)
        Log.d("Draw", "Hour::")

        if (bitmapResized) {
            // Bounds are reset only when bitmapResized is true, so each drawable covers the whole
            // dial and spins about its centre; otherwise earlier bounds are reused.
            mHour!!.setBounds(0, 0, width, height)
        }
        mHour!!.draw(canvas)
    }

    private fun drawMinutes(canvas: Canvas, width: Int, height: Int, hourFillPaint: Int, minuteFillPaint: Int, c: Calendar, bitmapResized: Boolean) {
        canvas.rotate(mMinRot, width / 2f, height / 2f)

        Log.d("Draw", "Minutes::")
        if (bitmapResized) {
            mMinute!!.setBounds(0, 0, width, height)
        }
        mMinute!!.draw(canvas)

    }

    private fun drawSec(canvas: Canvas, width: Int, height: Int, hourFillPaint: Int, minuteFillPaint: Int, c: Calendar, bitmapResized: Boolean) {
        canvas.rotate(mSecRot, width / 2f, height / 2f)
        Log.d("Draw", "Second::")
        if (bitmapResized) {
            mSecond!!.setBounds(0, 0, width, height)
        }
        mSecond!!.draw(canvas)
    }

    fun setHandsColor(hourColor: Int, minuteColor: Int, secondColor: Int): HandsOverlayMore {
        selectHrColor = hourColor
        selectMntColor = minuteColor
        selectSecColor = secondColor
        return this

    }


    companion object {
        private const val is24: Boolean = false

        fun getHourHandAngle(hour: Int, min: Int): Float {
            // The +12 and % 360 fold 24-hour input onto the 12-hour dial, and each minute adds
            // half a degree: 15:30 gives (27/12 * 360) % 360 = 90, plus 15, so 105 degrees.
            return (hour + 12) / 12f * 360f % 360f + min / 60f * 360f / 12f
        }
    }
}
