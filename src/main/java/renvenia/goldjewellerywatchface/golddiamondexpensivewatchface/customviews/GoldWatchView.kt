/*
 * Renders a watch-face preview inside an image view: a square face bitmap, complication
 * backgrounds with tinted icons, and either analog hands rotated from the current time or digital
 * hour, minute and date text, plus optional shortcut labels drawn along arcs. onSizeChanged picks
 * the square side and calls config, which scales the face and overlay, centres them and re-places
 * the complications through setComplicationBound. setBg (digital) or setAnalogPreview (analog)
 * loads the face, hands or text metrics, converts positions given on a 1024 px face to the real
 * size, then places the complications. onDraw reads all of this shared state on every frame.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.customviews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat

import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.R

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The square face is drawn at translateX/translateY, and every position below (hands, text boxes,
 * complication bounds, shortcut arcs) is in face pixels with the face's top-left as origin.
 */
class GoldWatchView : AppCompatImageView {
    private var clockFace: Bitmap? = null
    private var clockFaceScaled: Bitmap? = null
    private var height = 0
    private var width = 0
    /**
     * The face side is 90% of the view's smaller dimension.
     */
    private val sizefactor = .90f
    /**
     * Side in px of the square face; 0 until the first onSizeChanged, and while it is 0, setBg and
     * setAnalogPreview use the face bitmap unscaled.
     */
    var widthsizefactor = 0
    /**
     * Hand bitmaps, already scaled to the face by setAnalogPreview; the hour hand is read first.
     */
    var mSecondBitmap: Bitmap? = null
    var mMinuteBitmap: Bitmap? = null
    var mHourBitmap: Bitmap? = null
    /**
     * The *ValueDrawable fields are the tinted icons and the *ComplicationDrawable fields their
     * backgrounds; each pair shares one bounds rectangle.
     */
    var leftValueDrawable: Drawable? = null
    var rightValueDrawable: Drawable? = null
    var centerValueDrawable: Drawable? = null
    var leftComplicationDrawable: Drawable? = null
    var rightComplicationDrawable: Drawable? = null
    var centerComplicationDrawable: Drawable? = null
    private var leftBounds: Rect? = null
    private var rightBounds: Rect? = null
    private var centerBounds: Rect? = null
    /**
     * Assigned only in config, so shortcut drawing relies on onSizeChanged having run.
     */
    lateinit var overlay: Bitmap
    var isShortCutVisible = false
    var isBottom = false
    lateinit var mCalendar: Calendar
    /**
     * Built from "00:00" and "00" templates in setBg, then rebuilt with the real time on each
     * digital frame; setComplicationBound reads their width and height.
     */
    lateinit var dynamicLayout_bottom:DynamicLayout
    lateinit var dynamicLayout_hour:DynamicLayout
    lateinit var dynamicLayout_min:DynamicLayout

    /**
     * x1/y1 is the hour block (or the whole time when isBottom), x2/y2 the minute block and x3/y3
     * the date, all in face pixels after setBg scales them.
     */
    var x1 = 0f
    var y1 = 0f

    var x2 = 0f
    var y2 = 0f

    var x3 = 0f
    var y3 = 0f

    var timePaint: TextPaint = TextPaint()
    var datePaint: TextPaint = TextPaint()
    var shortCutPaint: TextPaint = TextPaint()

    /**
     * translateX/Y centre the face in the view; mScale is the face side divided by 600 and scales
     * the shortcut arc insets.
     */
    private var translateX = 0
    private var translateY = 0
    private var mScale = 0f
    private val cal = Calendar.getInstance()
    // The complication icons and colour last chosen, kept for config on a new size.
    private var complicationResources = intArrayOf(R.drawable.com_battery, R.drawable.com_steps, R.drawable.com_steps)
    private var complicationColor = "#ffffff"
    var color = Color.parseColor("#892d39")
    var fontSize = 43
    var topShortcutLeft = "ALARM"
    var topShortcutRight = "CALENDER"
    var bottomShortcutLeft = "FLASH"
    var bottomShortcutRight = "FIND.PHONE"

    /**
     * Box sizes measured from the templates in setBg; onDraw centres each rebuilt layout
     * horizontally inside its box.
     */
    var dynamic_bottom_width = 0
    var dynamic_bottom_height = 0

    var dynamic_hour_width = 0
    var dynamic_hour_height = 0

    var dynamic_min_width = 0
    var dynamic_min_height = 0

    /**
     * Distance in scaled hand pixels from a hand bitmap's bottom edge up to its pivot.
     */
    private var hourOffSet = 0
    private var minuteOffSet = 0
    private var secondOffSet = 0

    var isAnalog = true
    private val mStrokePaint = Paint()
    var isComplicationVisible = true
    var timeTextSize = 240
    var dateTextSize = 70
    var batteryTextSize = 60
    /**
     * Scaled in setBg; in the digital top layout the left complication's bottom edge sits at this
     * y.
     */
    var com_y1 = 200f
    var context1: Context? = null
    var typeface: Typeface? = null

    /**
     * Both of these constructors load the medium font that config and the paints fall back to.
     */
    constructor(context: Context) : super(context) {
        context1 = context
        typeface = ResourcesCompat.getFont(context, R.font.catamaran_medium)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context1 = context
        typeface = ResourcesCompat.getFont(context, R.font.catamaran_medium)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Each of these toggles stores the flag and calls invalidate, so the next onDraw switches mode
     * or hides or shows the layer.
     */
    fun isAnalog(isAnalog: Boolean) {
        this.isAnalog = isAnalog
        invalidate()
    }

    fun isShortCutVisible(isShortCutVisible: Boolean) {
        this.isShortCutVisible = isShortCutVisible
        invalidate()
    }

    fun isComplicationVisible(isComplicationVisible: Boolean) {
        this.isComplicationVisible = isComplicationVisible
        invalidate()
    }

    /**
     * Needs the view size and side from onSizeChanged. The shortcut text is fontSize/6.1 dp:
     * 43/6.1 ≈ 7.05 dp, which on a density of 2.0 is 14.1, truncated to 14 px.
     */
    fun config(width: Float, height: Float, widthsizefactor: Int, date: Date?) {
        Log.d("DigitalClock", " config::")
        // The default background stands in only until a face has been chosen.
        clockFace = clockFace ?:
            (ResourcesCompat.getDrawable(resources, R.drawable.bg, null) as BitmapDrawable).bitmap
        shortCutPaint = TextPaint()
        shortCutPaint.setColor(Color.WHITE)
        shortCutPaint.setTextSize(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, fontSize / 6.1f,
                resources.displayMetrics
            ).toInt().toFloat()
        )
        shortCutPaint.setTypeface(ResourcesCompat.getFont(context1!!, R.font.catamaran_medium))

        mCalendar = Calendar.getInstance()

        mStrokePaint.setAntiAlias(true)
        mStrokePaint.setStyle(Paint.Style.FILL)
        mStrokePaint.setColor(0x75000000)
        mStrokePaint.setStrokeWidth(5.0f)
        mStrokePaint.setTextSize(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, fontSize.toFloat(),
                resources.displayMetrics
            ).toInt().toFloat()
        )
        mStrokePaint.setTypeface(typeface)


        mStrokePaint.setStrokeCap(Paint.Cap.ROUND)
        mStrokePaint.setStrokeJoin(Paint.Join.ROUND)

        // Always rescaled from the unscaled clockFace, so repeated resizes don't compound scaling
        // loss.
        clockFaceScaled = Bitmap.createScaledBitmap(clockFace!!, widthsizefactor, widthsizefactor, true)
        val bitmap = (resources.getDrawable(R.drawable.shortvut_overlay) as BitmapDrawable).bitmap
        overlay = Bitmap.createScaledBitmap(
            bitmap,
            clockFaceScaled!!.width,
            clockFaceScaled!!.height,
            true
        )
        // A 400×500 view gives a side of 360, translateX = (400−360)/2 = 20 and translateY =
        // (500−360)/2 = 70.
        translateX = ((width - clockFaceScaled!!.width) / 2).toInt()
        translateY = ((height - clockFaceScaled!!.height) / 2).toInt()
        // Re-places the complications with the icons and colour last chosen, because their bounds
        // depend on the new face size.
        setComplicationBound(complicationResources[0], complicationResources[1], complicationResources[2], complicationColor)
    }


    /**
     * Places the three complication slots on the scaled face and loads each icon, tinted with
     * color. The arguments are stored first, so config can reapply them after a resize even when
     * placement is skipped now.
     */
    fun setComplicationBound(
        left_resource: Int,
        right_resource: Int,
        center_resource: Int,
        color: String,
    ) {
        Log.e("setComplicationBound", "00000----: $left_resource")
        Log.e("setComplicationBound", "11111----: $right_resource")
        complicationResources = intArrayOf(left_resource, right_resource, center_resource)
        complicationColor = color

        // Only the face and the left background are checked; the right and centre backgrounds are
        // dereferenced below, so all three are expected to be set together, as setBg and
        // setAnalogPreview do.
        if (clockFaceScaled == null || leftComplicationDrawable == null) {
            Log.d("DigitalClockView", " drawble is null")
        } else {
            Log.d("DigitalClockView", " height::" + leftComplicationDrawable!!.intrinsicHeight)
            Log.d("DigitalClockView", " width::" + leftComplicationDrawable!!.intrinsicWidth)
            // Each slot is 32 dp square, e.g. 64 px at density 2.0.
            val w = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                32f,
                resources.displayMetrics
            ).toInt()
            val h = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                32f,
                resources.displayMetrics
            ).toInt()
            // The digital branches read the layouts built in setBg, so digital placement relies on
            // setBg having run first.
            if (!isAnalog) {
                // The digital layouts have no centre slot, so it gets an empty rectangle.
                centerBounds = Rect(0, 0, 0, 0)
                if (isBottom) {
                    val offsetLeft = 45
                    // Vertically centres the slots on the time block: y1 = 300, layout height 100
                    // and h = 64 give y = 300 + 50 − 32 = 318.
                    val y = (y1 + dynamicLayout_bottom.height/ 2 - h / 2).toInt()
                    leftBounds =
                        Rect(offsetLeft, y, offsetLeft + w, y + h)

                    // Mirrors the left slot: a 360 px face with w = 64 gives a right slot from 251
                    // to 315, 45 px in from the right edge.
                    val offsetRight = (clockFaceScaled!!.width - w) -offsetLeft
                    rightBounds =
                        Rect(offsetRight, y, offsetRight + w, y + h)
                } else {
                    //200 is the default y value

                    val y = com_y1 - h
                    // Horizontally centred over the hour box, with its bottom edge on com_y1.
                    leftBounds = Rect(
                        (x1 + dynamicLayout_hour.width / 2 - w / 2).toInt(),
                        (y).toInt(),
                        (x1 + dynamicLayout_hour.width / 2 - w / 2 + w).toInt(),
                        (y + h).toInt()
                    )
                    // Top-layout digital faces show only one complication, so the right slot gets
                    // an empty rectangle too.
                    rightBounds = Rect(0, 0, 0, 0)

                }
            } else {
                AnalogThreeComplication(w, h)
            }
            leftValueDrawable = resources.getDrawable(left_resource)
            // SRC_IN keeps the icon's alpha shape and replaces its colours with the given colour;
            // parseColor throws on a malformed string.
            leftValueDrawable!!.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN)

            leftComplicationDrawable!!.setBounds(leftBounds!!)
            leftValueDrawable!!.setBounds(leftBounds!!)

            rightValueDrawable = resources.getDrawable(right_resource)
            rightValueDrawable!!.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN)

            rightComplicationDrawable!!.setBounds(rightBounds!!)
            rightValueDrawable!!.setBounds(rightBounds!!)

            centerValueDrawable = resources.getDrawable(center_resource)
            centerValueDrawable!!.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN)

            centerComplicationDrawable!!.setBounds(centerBounds!!)
            centerValueDrawable!!.setBounds(centerBounds!!)
        }
    }

    /**
     * Lays three slots along the bottom of an analog face. For a 360 px face and w = h = 64, y =
     * 296, the centre slot spans x 148–212 and y 242–306, the left x 84–148 and the right x
     * 212–276, both at y 220–284, so the side slots flank the centre one about 22 px higher.
     */
    fun AnalogThreeComplication(w: Int, h: Int) {
        val x = clockFaceScaled!!.width / 2f
        val y = clockFaceScaled!!.height.toFloat() - h

        //Center Complication position
        val centerOffsetLeft = x - w / 2
        // h/1.2 is floating-point while h/5 below is integer division (64/5 = 12), so the tops
        // round differently.
        val centerOffsetTop = y - h / 1.2
        centerBounds = Rect(
            centerOffsetLeft.toInt(), centerOffsetTop.toInt(), (centerOffsetLeft + w).toInt(),
            (centerOffsetTop + h).toInt()
        )

        //Left Complication position
        val leftOffsetLeft = centerBounds!!.left - w
        val leftOffsetTop = y - w - h / 5
        leftBounds = Rect(
            leftOffsetLeft, leftOffsetTop.toInt(), leftOffsetLeft + w,
            (leftOffsetTop + h).toInt()
        )

        //Right Complication position
        val rightOffsetLeft = centerBounds!!.right
        val rightOffsetTop = y - w - h / 5
        rightBounds = Rect(
            rightOffsetLeft, rightOffsetTop.toInt(), rightOffsetLeft + w,
            (rightOffsetTop + h).toInt()
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Log.d("DigitalClock", " size is change::")
        width = w
        height = h
        Log.d("DigitalClock", " width::$width")
        Log.d("DigitalClock", " height::$height")
        // Uses the smaller dimension so the square face fits, and falls back to 320 while the
        // width is not yet known. A 400×500 view gives d = 400, a side of 360 and mScale = 0.6.
        val d: Float = when {
            width <= 0 -> {
                320f
            }
            width > height -> {
                height.toFloat()
            }
            else -> {
                width.toFloat()
            }
        }
        widthsizefactor = (d * sizefactor).toInt()
        mScale = widthsizefactor / 600f
        // config scales the chosen face, or the default background before one is chosen, to the
        // new size.
        config(width.toFloat(), height.toFloat(), widthsizefactor, cal.time)
    }

    /**
     * Draws face, complications, then hands or text, then the shortcut layer, all after
     * translating to the face origin.
     */
    override fun onDraw(canvas: Canvas) {
        Log.d("DigitalClock", " onDraw")
        canvas.drawColor(Color.TRANSPARENT)
        super.onDraw(canvas)
        canvas.translate(translateX.toFloat(), translateY.toFloat())
        // Re-read on every frame so hands and text show the current time.
        mCalendar = Calendar.getInstance()
        canvas.drawBitmap(clockFaceScaled!!, 0f, 0f, null)
        if (isComplicationVisible) {
            // Backgrounds and icons are drawn in pairs; the first missing drawable throws, which
            // ends complication drawing for this frame, and any later pairs are skipped.
            try {
                leftComplicationDrawable!!.draw(canvas)
                leftValueDrawable!!.draw(canvas)
                rightComplicationDrawable!!.draw(canvas)
                rightValueDrawable!!.draw(canvas)
                centerComplicationDrawable!!.draw(canvas)
                centerValueDrawable!!.draw(canvas)
            } catch (e: Exception) {
            }
        }
        if (isAnalog) {
            // Saved outside the try, so a hand that is not loaded yet still restores the canvas.
            canvas.save()
            try {
                // Each second is 6 degrees including the millisecond fraction (15.5 s gives 93
                // degrees), each minute 6 degrees with no seconds fraction, and each hour 30
                // degrees plus half a degree per minute (3:30 gives 90 + 15 = 105).
                val currentTimeSec =
                    mCalendar.get(Calendar.SECOND) + mCalendar.get(Calendar.MILLISECOND) / 1000.0f
                val seconds = currentTimeSec * 6f
                val minutes =
                    mCalendar.get(Calendar.MINUTE) * 6f
                val hours = mCalendar.get(Calendar.HOUR) * 30 + mCalendar.get(Calendar.MINUTE) / 2f
                // Rotations accumulate, so the minute hand's rotate by minutes−hours leaves it at
                // the absolute minute angle.
                canvas.rotate(hours, (clockFaceScaled!!.width / 2).toFloat(),
                    (clockFaceScaled!!.height / 2).toFloat()
                )
                // The hand's horizontal centre sits on the face centre and its bottom edge
                // hourOffSet px below it, so the hand turns about a point that far up from its
                // end.
                canvas.drawBitmap(
                    mHourBitmap!!,
                    (clockFaceScaled!!.width / 2).toFloat() - mHourBitmap!!.width / 2,
                    (clockFaceScaled!!.height / 2).toFloat() - (mHourBitmap!!.height - hourOffSet),
                    Paint()
                )
                canvas.rotate(minutes - hours, (clockFaceScaled!!.width / 2).toFloat(),
                    (clockFaceScaled!!.height / 2).toFloat()
                )
                canvas.drawBitmap(
                    mMinuteBitmap!!,
                    (clockFaceScaled!!.width / 2).toFloat() - mMinuteBitmap!!.width / 2,
                    (clockFaceScaled!!.height / 2).toFloat() - (mMinuteBitmap!!.height - minuteOffSet),
                    Paint()
                )
                // Same stacking as the minute hand: the second hand ends at seconds*6 degrees
                // absolute, and canvas.restore after the try undoes all three rotations at once.
                canvas.rotate(seconds - minutes, (clockFaceScaled!!.width / 2).toFloat(),
                    (clockFaceScaled!!.height / 2).toFloat()
                )
                canvas.drawBitmap(
                    mSecondBitmap!!,
                    (clockFaceScaled!!.width / 2).toFloat() - mSecondBitmap!!.width / 2,
                    (clockFaceScaled!!.height / 2).toFloat() - (mSecondBitmap!!.height - secondOffSet),
                    Paint()
                )
            } catch (e: Exception) {
            }
            canvas.restore()
        } else {
            // "hh" is the 12-hour clock with a leading zero; the bottom layout shows hours and
            // minutes in one block.
            val hours = if (isBottom) SimpleDateFormat(
                "hh:mm",
                Locale.getDefault()
            ).format(mCalendar.time) else
                SimpleDateFormat(
                    "hh",
                    Locale.getDefault()
                ).format(mCalendar.time)


            if (isBottom) {
                val paint = Paint()
                paint.color = Color.TRANSPARENT
                val rect = Rect(
                    x1.toInt(), y1.toInt(), (x1 + dynamic_bottom_width).toInt(), (y1 + dynamic_bottom_height).toInt()
                )
                Log.e("drawDigitalWatchFace", "drawDigitalWatchFace: $dynamic_bottom_width"+"____"+dynamic_bottom_height )


                canvas.drawRect(rect, paint)
                // Rebuilt each frame at the measured width of the real text, so x centres it
                // inside the template-sized box. With x1 = 100 and a box 200 wide, centerX is 200,
                // and text 180 wide starts at x = 110.
                dynamicLayout_bottom = DynamicLayout(hours, timePaint, timePaint.measureText(hours).toInt(), Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false)
                val x = rect.centerX() - (dynamicLayout_bottom.width) / 2

                Log.e("drawDigitalWatchFace","rect.centerX(): ${rect.centerX()}"+"____"+dynamicLayout_bottom.width )
                canvas.save()
                canvas.translate(x.toFloat(), y1)
                dynamicLayout_bottom.draw(canvas)
                canvas.restore()
            }
            else
            {
                val paint = Paint()
                paint.color = Color.TRANSPARENT
                val rect = Rect(
                    x1.toInt(), y1.toInt(), (x1 + dynamic_hour_width).toInt(), (y1 + dynamic_hour_height).toInt()
                )

                canvas.drawRect(rect, paint)

                // Replacing this layout also changes the width that setComplicationBound later
                // uses to centre the top-layout left slot.
                dynamicLayout_hour = DynamicLayout(hours, timePaint, timePaint.measureText(hours).toInt(), Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false)
                val x = rect.centerX() - (dynamicLayout_hour.width /2 )

                Log.e("drawDigitalWatchFace","rect.centerX(): ${rect.centerX()}"+"____"+dynamicLayout_hour.width )
                canvas.save()
                canvas.translate(x.toFloat(), y1)
                dynamicLayout_hour.draw(canvas)
                canvas.restore()
            }



            // Only the top layout has a separate minute block; the bottom layout already drew
            // "hh:mm".
            if (!isBottom){
                val minutes =
                    SimpleDateFormat("mm", Locale.getDefault()).format(mCalendar.time)

                val paint = Paint()
                paint.color = Color.TRANSPARENT
                val rect = Rect(
                    x2.toInt(), y2.toInt(), (x2 + dynamic_min_width).toInt(), (y2 + dynamic_min_height).toInt()
                )

                canvas.drawRect(rect, paint)

                dynamicLayout_min = DynamicLayout(minutes, timePaint, timePaint.measureText(minutes).toInt(), Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false)
                val x = rect.centerX() - (dynamicLayout_min.width /2 )

                Log.e("drawDigitalWatchFace","rect.centerX(): ${rect.centerX()}"+"____"+dynamicLayout_min.width )
                canvas.save()
                canvas.translate(x.toFloat(), y2)

                dynamicLayout_min.draw(canvas)
                canvas.restore()
            }


            // The date comes from mCalendar, read for this frame like the time.
            val date = SimpleDateFormat("MMM,EE dd", Locale.getDefault()).format(mCalendar.time)
            // The date has no centring box and is drawn with its top-left corner at x3, y3.
            val dateLayout = DynamicLayout(date, datePaint, datePaint.measureText(date).toInt(), Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false)
            canvas.save()
            canvas.translate(x3, y3)
            dateLayout.draw(canvas)
            canvas.restore()

        }
        // The overlay is sized to the face in config, so it lines up with the origin.
        if (isShortCutVisible) {
            canvas.drawBitmap(overlay, 0f, 0f, null)
            val dia = clockFaceScaled!!.width.toFloat()
            val cx = clockFaceScaled!!.width / 2f
            val cy = clockFaceScaled!!.height / 2f
            // Insets scale with the face: at mScale 0.6 the offset is 19.2 px and the padding 10.8
            // px.
            val offset = 32f * mScale
            val padding = 18f * mScale
            val arcLeftTop = Path()
            // A 40 degree arc centred on 3 o'clock, running clockwise; the text follows the path's
            // direction.
            arcLeftTop.addArc(RectF(offset, offset, dia - offset, dia - offset), -20f, 40f)
            val arcRightTop = Path()
            // A 40 degree arc centred on 9 o'clock, swept the other way round the circle; this
            // sets the reading direction for the lower labels.
            arcRightTop.addArc(RectF(padding, padding, dia - padding, dia - padding), 200f, -40f)
            canvas.save()
            // Turning by −135 degrees moves the 3 o'clock arc to the upper-left and the 9 o'clock
            // arc to the lower-right; the later +90 moves them to the upper-right and lower-left.
            canvas.rotate(-135f, cx, cy)
            // Digital faces drop the label nearest to where their time block sits: the top layout
            // hides the top-left label, the bottom layout hides the bottom-right one, and digital
            // faces never show the bottom-left label.
            if (isAnalog) {
                canvas.drawTextOnPath(topShortcutLeft, arcLeftTop, 0f, 0f, shortCutPaint)
            } else {
                if (isBottom) {
                    canvas.drawTextOnPath(topShortcutLeft, arcLeftTop, 0f, 0f, shortCutPaint)
                }
            }
            if (isAnalog) {
                canvas.drawTextOnPath(bottomShortcutRight, arcRightTop, 0f, 0f, shortCutPaint)
            } else {
                if (!isBottom) {
                    canvas.drawTextOnPath(bottomShortcutRight, arcRightTop, 0f, 0f, shortCutPaint)
                }
            }
            canvas.rotate(90f, cx, cy)
            canvas.drawTextOnPath(topShortcutRight, arcLeftTop, 0f, 0f, shortCutPaint)
            if (isAnalog) {
                canvas.drawTextOnPath(bottomShortcutLeft, arcRightTop, 0f, 0f, shortCutPaint)
            }
            canvas.restore()
        }
        Log.d("isComplicationVisible", "  ::$isComplicationVisible")

    }

    /**
     * Switches to a digital face. Loads the face, converts every position and text size from a
     * 1024 px face to the scaled face, builds the template layouts, then places the complications;
     * setComplicationBound depends on that order.
     */
    fun setBg(
        resource: String,
        font: String,
        com_y1: Float,
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        x3: Float,
        y3: Float,
        timeSize: Int,
        dateSize: Int,
        left_resource: Int,
        right_resource: Int,
        center_resource: Int,
        textColor: String,
        isBottom: Boolean

    ) {
        isAnalog = false
        // Digital faces always use the built-in background for all three slots.
        rightComplicationDrawable = resources.getDrawable(R.drawable.digital_comp)
        leftComplicationDrawable = resources.getDrawable(R.drawable.digital_comp)
        centerComplicationDrawable = resources.getDrawable(R.drawable.digital_comp)
        this.isBottom = isBottom
        var bitmap: Bitmap?
        try {
            // Any failure, including an asset that isn't a bitmap, falls back to the built-in
            // background.
            bitmap = (getDrawbleFromAsset(context, resource) as BitmapDrawable).bitmap
        } catch (e: Exception) {
            bitmap = null
        }
        if (bitmap == null) {
            bitmap = (resources.getDrawable(R.drawable.bg) as BitmapDrawable).bitmap
        }
        clockFace = bitmap
        if (widthsizefactor != 0) {
            clockFaceScaled = Bitmap.createScaledBitmap(bitmap!!, widthsizefactor, widthsizefactor, false)
        } else {
            clockFaceScaled = bitmap
        }
        // Uses the stored view size, so before onSizeChanged the face is simply drawn at the
        // origin.
        translateX = (width - clockFaceScaled!!.width) / 2
        translateY = (height - clockFaceScaled!!.height) / 2
        val width = clockFaceScaled!!.width
        val height = clockFaceScaled!!.height
        Log.e("app", " width1::$width")
        Log.e("app", "  view y1::$y1")
        // positions are given for a 1024 px face and scaled to the actual size
        this.com_y1 = com_y1 * height / 1024
        // A 360 px face and x1 = 512 give 512 × 360 / 1024 = 180.
        this.x1 = x1 * width / 1024
        this.y1 = y1 * height / 1024
        this.x3 = x3 * width / 1024
        this.y3 = y3 * height / 1024
        this.x2 = x2 * width / 1024
        this.y2 = y2 * height / 1024
        Log.e("app", "  after scale y1::$y1")
        // Set before measuring, so the template widths use the new font.
        setTypeFace(font)
        timePaint.color=Color.parseColor(textColor)
        datePaint.color=Color.parseColor(textColor)
        // Integer arithmetic: 360 × 240 / 1024 = 84.375, truncated to 84 px.
        timePaint.textSize = ((width * timeSize) / 1024).toFloat()
        datePaint.textSize = ((width * dateSize) / 1024).toFloat()

        // "00:00" and "00" fix each box's size once, so the centred text doesn't make the boxes
        // move as the digits change.
        dynamicLayout_bottom = DynamicLayout("00:00", timePaint, timePaint.measureText("00:00").toInt(), Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false)
        dynamic_bottom_width = dynamicLayout_bottom.getWidth()
        dynamic_bottom_height = dynamicLayout_bottom.height

        dynamicLayout_hour = DynamicLayout("00", timePaint, timePaint.measureText("00").toInt(), Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false)
        dynamic_hour_width = dynamicLayout_hour.getWidth()
        dynamic_hour_height = dynamicLayout_hour.height


        dynamicLayout_min = DynamicLayout("00", timePaint, timePaint.measureText("00").toInt(), Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false)
        dynamic_min_width = dynamicLayout_min.getWidth()
        dynamic_min_height = dynamicLayout_min.height


        setComplicationBound(left_resource, right_resource, center_resource, textColor )
        invalidate()

    }

    fun setTopLeft(topLeft: String) {
        topShortcutLeft = topLeft
        invalidate()
    }

    fun setTopRight(topRight: String) {
        topShortcutRight = topRight
        invalidate()
    }

    fun setBottomLeft(bottomLeft: String) {
        bottomShortcutLeft = bottomLeft
        invalidate()
    }

    fun setBottomRight(bottomRight: String) {
        bottomShortcutRight = bottomRight
        invalidate()
    }



    /**
     * Switches to an analog face. Each slot id of 0 selects the built-in background and any other
     * value the shared asset complication_bg. Hands are scaled relative to a 1024 px face, and
     * their pivot offsets are converted in proportion.
     */
    fun setAnalogPreview(
        bg: String,
        complication_bg: String,
        hour: String,
        minute: String,
        second: String,
        hourOffSet: Int,
        minuteOffSet: Int,
        secondOffSet: Int,
        left_id: Int,
        right_id: Int,
        center_id: Int,
        left_resource: Int,
        right_resource: Int,
        center_resource: Int,
        color: String
        ) {
        Log.e("setAnalogPreview", "setAnalogPreview: ${left_id}____$right_id")

        rightComplicationDrawable = if(right_id == 0) resources.getDrawable(R.drawable.digital_comp)
        else getDrawbleFromAsset(context, complication_bg)

        leftComplicationDrawable = if(left_id == 0) resources.getDrawable(R.drawable.digital_comp)
        else getDrawbleFromAsset(context, complication_bg)

        centerComplicationDrawable = if(center_id == 0) resources.getDrawable(R.drawable.digital_comp)
        else getDrawbleFromAsset(context, complication_bg)

        isAnalog = true
        var bitmap: Bitmap?
        try {
            bitmap = getBitmapFromAsset(context, bg)
        } catch (e: Exception) {
            bitmap = null
        }
        clockFace = bitmap
        if (widthsizefactor != 0) {
            clockFaceScaled = Bitmap.createScaledBitmap(bitmap!!, widthsizefactor, widthsizefactor, false)
        } else {
            clockFaceScaled = bitmap
        }
        translateX = (width - clockFaceScaled!!.width) / 2
        translateY = (height - clockFaceScaled!!.height) / 2
        mHourBitmap = getBitmapFromAsset(context, hour)
        mMinuteBitmap = getBitmapFromAsset(context, minute)
        mSecondBitmap = getBitmapFromAsset(context, second)
        val width = clockFaceScaled!!.width
        val height = clockFaceScaled!!.height
        // A 40×400 hand on a 360 px face becomes 14×140 px, and an offset of 50 becomes 50 × 140 /
        // 400 = 17 px.
        val w = width * mHourBitmap!!.width / 1024
        val h = height * mHourBitmap!!.height / 1024
        // Computed before the bitmap is replaced, because the conversion needs the unscaled
        // height.
        this.hourOffSet = hourOffSet * h / mHourBitmap!!.height
        mHourBitmap = Bitmap.createScaledBitmap(mHourBitmap!!, w, h, true)

        val w2 = width * mMinuteBitmap!!.width / 1024
        val h2 = height * mMinuteBitmap!!.height / 1024
        this.minuteOffSet = minuteOffSet * h2 / mMinuteBitmap!!.height
        mMinuteBitmap = Bitmap.createScaledBitmap(mMinuteBitmap!!, w2, h2, true)

        val w4 = width * mSecondBitmap!!.width / 1024
        val h4 = height * mSecondBitmap!!.height / 1024
        this.secondOffSet = secondOffSet * h4 / mSecondBitmap!!.height
        mSecondBitmap = Bitmap.createScaledBitmap(mSecondBitmap!!, w4, h4, true)
        setComplicationBound(left_resource, right_resource, center_resource,color)
        invalidate()
    }



    /**
     * top, bottom and center are the icon resources for the left, right and centre slots. When
     * watchType is true, all three backgrounds are reset to the built-in one; otherwise only the
     * slot chosen by is_left changes.
     */
    fun setBottomComplicationValue(
        top: Int,
        bottom: Int,
        center: Int,
        complication_bg: String,
        color:String,
        is_left: Int,
        show_id: Int,
        watchType: Boolean,
    ) {
        Log.e("setBottomComplication", "BottomComplication: $is_left")
        if (!watchType) {

            // is_left picks the slot: 1 is left, 2 is right and any other value is the centre.
            when (is_left) {
                1 -> leftComplicationDrawable =
                    if (show_id == 0) resources.getDrawable(R.drawable.digital_comp)
                    else getDrawbleFromAsset(context, complication_bg)
                2 -> rightComplicationDrawable =
                    if (show_id == 0) resources.getDrawable(R.drawable.digital_comp)
                    else getDrawbleFromAsset(context, complication_bg)
                else -> centerComplicationDrawable =
                    if (show_id == 0) resources.getDrawable(R.drawable.digital_comp)
                    else getDrawbleFromAsset(context, complication_bg)
            }
        } else {
            rightComplicationDrawable = resources.getDrawable(R.drawable.digital_comp)
            leftComplicationDrawable = resources.getDrawable(R.drawable.digital_comp)
            centerComplicationDrawable = resources.getDrawable(R.drawable.digital_comp)
        }
        setComplicationBound(top, bottom, center,color)
        invalidate()
    }

    /**
     * Returns null when the asset can't be opened or read; use closes the stream either way. Only
     * IOException is caught.
     */
    fun getBitmapFromAsset(context: Context, imageName: String?): Bitmap? {
        Log.d("LoadingImage", " image name::$imageName")
        var bitmap: Bitmap? = null
        try {
            val assetManager = context.assets
            bitmap = assetManager.open(imageName!!).use { istr -> BitmapFactory.decodeStream(istr)!! }
        } catch (e: IOException) {
            Log.d("LoadingImage", "Error reading the image")
        }
        return bitmap
    }

    fun getDrawbleFromAsset(
        context: Context,
        imageName: String?,
    ): Drawable? {
        var drawable: Drawable? = null
        try {
            val assetManager = context.assets
            val options = BitmapFactory.Options()
            // Declares the asset as 240 dpi, so decoding scales it to the screen density, e.g. by
            // 2 on a 480 dpi screen.
            options.inDensity = 240
            drawable = assetManager.open(imageName!!).use { inputStream ->
                Drawable.createFromResourceStream(context.resources, null, inputStream, null, options)
            }
        } catch (e: IOException) {
            Log.d("DigitalClockView", "Error reading the image")
            return null
        }
        Log.e("FromAsset", "getDrawbleFromAsset: ${drawable?.intrinsicWidth}")
        return drawable
    }

    /**
     * Expects at least three underscore-separated integers, e.g. "60_240_70" gives battery 60,
     * time 240 and date 70. Fewer parts or non-numbers throw.
     */
    fun setTextData(sizeText: String) {
        val sizes: Array<String> = sizeText.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (sizes.isNotEmpty()) {
            batteryTextSize = Integer.parseInt(sizes[0])
            timeTextSize = Integer.parseInt(sizes[1])
            dateTextSize = Integer.parseInt(sizes[2])
        }
        invalidate()
    }

    fun setTypeFace(font: String) {
        // If the font asset can't be loaded, the method returns early and the previous typeface
        // and paints stay unchanged.
        val typeface = try {
            Typeface.createFromAsset(context.assets, font)
        } catch (e: Exception) {
            Log.e("app", " type face exception::${e.message}")
            return
        }

        this.typeface = typeface
        try {
            timePaint.typeface=typeface
            datePaint.typeface=typeface
        } catch (e: Exception) {

        }


    }

    /**
     * Forces a redraw so a caller can refresh the shown time.
     */
    fun updateView() {
        invalidate()
    }
}
