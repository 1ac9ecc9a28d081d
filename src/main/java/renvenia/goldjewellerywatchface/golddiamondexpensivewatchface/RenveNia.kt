/*
 * Renders a Wear OS canvas watch face in one of two modes chosen by the stored watch_type_digital
 * flag: analog, which rotates hand bitmaps around the screen center, or digital, which draws hour,
 * minute and date text with DynamicLayout. The Engine reads every setting from the
 * SharedPreferences file named by app_name. It loads bitmaps and fonts in onCreate, scales them
 * and places three complication slots in onSurfaceChanged, and composes background, complications,
 * hands or text and a shortcut overlay on each onDraw. A local BG_CHANGE broadcast either switches
 * a looping GIF loading animation on or off, or reloads all settings and replies "done" to the
 * first connected node. While the face is visible and interactive, a handler keeps requesting
 * redraws, and positions and sizes given on a 1024-unit grid are multiplied by the screen size
 * over 1024.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Movie
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.support.wearable.complications.ComplicationData
import android.support.wearable.complications.ComplicationHelperActivity
import android.support.wearable.complications.ComplicationProviderInfo
import android.support.wearable.complications.ProviderInfoRetriever
import android.support.wearable.complications.rendering.ComplicationDrawable
import android.support.wearable.watchface.CanvasWatchFaceService
import android.support.wearable.watchface.WatchFaceService
import android.support.wearable.watchface.WatchFaceStyle
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextPaint
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.SurfaceHolder
import android.view.WindowInsets

import androidx.core.content.res.ResourcesCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wearable.Wearable

import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.log
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.toast
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.shortcut.GoldAppShortCut

import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * Stroke widths for the hour, minute and second paints built in initializeWatchFace; those paints
 * also carry the hands' color, alpha and bitmap filtering.
 */
private const val HOUR_STROKE_WIDTH = 5f
private const val MINUTE_STROKE_WIDTH = 3f
private const val SECOND_TICK_STROKE_WIDTH = 2f

/**
 * The only message code EngineHandler acts on; updateTimer and onDestroy remove pending messages
 * with this code before rescheduling or shutting down.
 */
private const val MSG_UPDATE_TIME = 0

/**
 * Updates rate in milliseconds for interactive mode. We update once a second to advance the
 * second hand.
 */
private const val INTERACTIVE_UPDATE_RATE_MS = 1000

/**
 * Besides creating the Engine, the service holds state that the Engine reads and writes through
 * the inner-class reference: the decoded loading GIF, the loading flag and the digital layout
 * coordinates parsed from the stored JSON.
 */
class RenveNia : CanvasWatchFaceService() {
    /**
     * Created, and init() called on it, in initializeComplications;
     * retrieveInitialComplicationsData dereferences it with !!, so that method must only run after
     * initialization.
     */
    private var mProviderInfoRetriever: ProviderInfoRetriever? = null
    private var mWatchFaceComponentName: ComponentName? = null
    /**
     * Loading animation decoded once in onCreate from the bundled progress_update.gif asset and
     * drawn only while isInProcess is true.
     */
    var movie: Movie? = null
    /**
     * Digital layout switch from the JSON is_bottom value: true draws the time as one "hh:mm" line
     * with left and right complications beside it; false draws hour and minute as separate blocks
     * with only the left complication, placed above the hour.
     */
    var isBottom: Boolean = false
    /**
     * Set by MessageReceiver from the loading extras; while true, onDraw draws nothing but the GIF
     * and keeps invalidating.
     */
    private var isInProcess: Boolean = false
    /**
     * Uptime in milliseconds of the first GIF frame; 0 means the animation has not started, and
     * onDraw sets it on the first loading frame.
     */
    private var movieStart: Long = 0
    /**
     * The ambient background and ambient hands come only from bundled resources, never from files
     * sent by the phone.
     */
    private lateinit var mAmbientBackgroundBitmap: Bitmap
    private lateinit var mAmbientHourBitmap: Bitmap
    private lateinit var mAmbientMinuteBitmap: Bitmap
    /**
     * x1/y1 place the time (or hour) block, x2/y2 the minute block and x3/y3 the date, each on the
     * 1024 grid; digitalWatchFaceData fills them from the JSON.
     */
    var x1 = 0f
    var x2 = 0f
    var x3 = 0f
    var y1 = 0f
    var y2 = 0f
    var y3 = 0f
    /**
     * Grid y of the bottom edge of the left complication in the non-bottom digital layout, since
     * drawComplicationsBGView subtracts the slot height from it.
     */
    var com_y1 = 200f

    // Default system complication providers, picked by the stored 1-based position.
    private val COMPLICATION_VALUES: IntArray = intArrayOf(2, 13, 16, 9, 3, 4, 12, 1, 5, 7)

    /**
     * Compared against slot IDs in updateComplicationViews; they start equal to the companion IDs.
     */
    private var mLeftComplicationId: Int = LEFT_COMPLICATION_ID
    private var mRightComplicationId: Int = RIGHT_COMPLICATION_ID
    private var mCenterComplicationId: Int = CENTER_COMPLICATION_ID

    /**
     * Each call builds a new Engine bound to this service instance.
     */
    override fun onCreateEngine(): Engine {
        return Engine()
    }


    /**
     * Holds the engine through a WeakReference so a queued delayed message does not keep a
     * destroyed engine reachable; if the engine has been collected, the message is dropped.
     * Looper.myLooper()!! requires construction on a thread that has a Looper, otherwise the !!
     * throws.
     */
    private class EngineHandler(reference: Engine) : Handler(Looper.myLooper()!!) {
        private val mWeakReference: WeakReference<Engine> = WeakReference(reference)

        override fun handleMessage(msg: Message) {
            val engine = mWeakReference.get()
            if (engine != null) {
                when (msg.what) {
                    MSG_UPDATE_TIME -> engine.handleUpdateTimeMessage()
                }
            }
        }
    }

    /**
     * Decodes the GIF before any engine exists so it is ready for the first loading broadcast; an
     * IOException only prints the stack trace and leaves the stream null.
     */
    override fun onCreate() {
        super.onCreate()

        val inputStream: InputStream? = try {
            assets.open("progress_update.gif")
        } catch (tx: IOException) {
            tx.printStackTrace()
            null
        }

        movie = Movie.decodeStream(inputStream)

    }

    /**
     * Per-surface drawing engine. Its fields are filled in onCreate from SharedPreferences and
     * bundled resources, resized in onSurfaceChanged, and refreshed as a whole by MessageReceiver
     * when the phone sends new data.
     */
    inner class Engine : CanvasWatchFaceService.Engine() {
        private var mLowBitAmbient: Boolean = false
        private var mBurnInProtection: Boolean = false
        private var isDigital: Boolean = true
        /**
         * File paths picked out of the stored entries by substring; they are not cleared before a
         * reload, so a path set by an earlier payload stays in effect until a later one replaces
         * it.
         */
        private var path: String? = null
        private var hourPath: String? = null
        private var minutePath: String? = null
        private var secondPath: String? = null
        private var jsonPath: String? = null
        private var fontTimePath: String? = null
        /**
         * Set in onCreate and moved to the current instant at the start of every onDraw; the time
         * zone receivers write its timeZone, so it must exist before any of them is registered.
         */
        lateinit var mCalendar: Calendar
        /**
         * Guards that make the register and unregister helpers idempotent.
         */
        private var mRegisteredTimeZoneReceiver = false
        private var mRegisteredAnimationReceiver = false
        /**
         * Last interruption state applied, so onInterruptionFilterChanged changes alpha and
         * redraws only when the state flips.
         */
        private var mMuteMode: Boolean = false
        private var mCenterX: Float = 0f
        private var mCenterY: Float = 0f
        private var mAmbient: Boolean = false
        /**
         * Screen width divided by the background bitmap width, set whenever the background is
         * scaled; passed to the shortcut helper in onApplyWindowInsets.
         */
        var scale: Float = 0f
        /**
         * Surface size in pixels, stored in onSurfaceChanged; every grid-to-pixel conversion
         * multiplies by these and divides by 1024, and they stay 0 until the first surface change.
         */
        var height: Int = 0
        private var width: Int = 0
        /**
         * Pivot distance, in source-bitmap pixels, from the bottom of each hand bitmap up to the
         * point that must sit on the screen center; analogWatchFaceData overwrites these defaults
         * from preferences.
         */
        private var offSetHourHeight = 80
        private var offSetMinuteHeight = 107
        private var offSetSecondHeight = 69
        /**
         * The same pivot distances converted to scaled-bitmap pixels by scaleAnalogData and
         * scaleAmbientAnalogData.
         */
        private var hourOffSet: Int = 0
        var hourAmbientOffSet: Int = 0
        private var minuteOffSet: Int = 0
        var minuteAmbientOffSet: Int = 0
        private var secondOffSet: Int = 0
        private var holder: SurfaceHolder? = null
        /**
         * Copy of the only_shortcut preference; MessageReceiver appends it to the "done" reply.
         */
        private var isOnlyShotcut = false

        /* Handler to update the time in interactive mode. */
        private val mUpdateTimeHandler = EngineHandler(this)

        /**
         * Registered only while the face is visible; a zone change moves mCalendar to the new
         * default zone and redraws.
         */
        private val mTimeZoneReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                mCalendar.timeZone = TimeZone.getDefault()
                invalidate()
            }
        }

        /**
         * Interactive hand color; set to white in initializeWatchFace and restored by
         * updateWatchHandStyle on leaving ambient mode.
         */
        private var mWatchHandColor: Int = 0
        /**
         * Interactive digital text color parsed from the JSON color; updateWatchHandStyle applies
         * it on each ambient change.
         */
        private var mWatchTextColor: Int = 0
        private lateinit var mHourPaint: Paint
        private lateinit var mMinutePaint: Paint
        private lateinit var mSecondPaint: Paint
        /**
         * Time text paint shared by all three time layouts; its size is recomputed from the screen
         * width before each use.
         */
        private var mTimeTextPaint = TextPaint()
        private var mDateTextPaint = TextPaint()
        private lateinit var mBackgroundPaint: Paint
        private lateinit var mGrayBackgroundBitmap: Bitmap
        private lateinit var mBackgroundBitmap: Bitmap
        /**
         * Backdrop drawn under each analog complication. It starts as a bundled resource, can be
         * replaced by an analog file whose path contains "complication", and is rescaled to the
         * slot size in drawComplicationsBGView.
         */
        private var mComplicationBitmap: Bitmap? = null

        private lateinit var mHourBitmap: Bitmap
        private lateinit var mMinuteBitmap: Bitmap
        private lateinit var mSecondBitmap: Bitmap
        /**
         * Formatted strings refreshed by setTimeAndDate; the drawing methods format their own text
         * from mCalendar.
         */
        private var currentTime: String = "12:00"
        var mtimecolor: String? = null
        private var currentDate: String = "Friday, 25 March"
        private lateinit var mOverlayBitmap: Bitmap
        private var batLevel: String = "100%"
        /**
         * Created with placeholder text in DyamicLayoutIntialization so their sizes are known
         * before the first frame, then rebuilt with the real text on each digital frame;
         * drawComplicationsBGView reads their sizes, so they must be built before it runs in
         * digital mode.
         */
        lateinit var dynamicLayout_bottom: DynamicLayout
        lateinit var dynamicLayout_hour: DynamicLayout
        lateinit var dynamicLayout_min: DynamicLayout
        /**
         * Shortcut overlay and complication switches read from preferences; they decide drawing in
         * onDraw and tap handling in onTapCommand.
         */
        var shortCut_status: Boolean = false
        var complication_status: Boolean = false
        private var shortcutPaint: TextPaint = TextPaint()
        /**
         * Font sizes on the 1024 grid: the pixel size is width * size / 1024 in integer math, so a
         * 454-pixel screen and the JSON default time of 220 give 99880 / 1024 = 97 px.
         */
        private var timeFontSize = 250
        private var dateFontSize = 50
        /**
         * Slot rectangles whose top-left corner positions the backdrop bitmap in
         * drawComplications; rectCenter is only set by AnalogThreeComplication.
         */
        private var rectLeft: Rect? = null
        private var rectCenter: Rect? = null
        private var rectRight: Rect? = null
        /**
         * Drawables and latest data per slot, keyed by the complication IDs;
         * onComplicationDataUpdate fills the data array and the tap test reads it.
         */
        private var mComplicationDrawableSparseArray: SparseArray<ComplicationDrawable>? = null
        private var mActiveComplicationDataSparseArray: SparseArray<ComplicationData?>? = null
        /**
         * Receiver for the local BG_CHANGE broadcast, registered for the engine's whole life, from
         * onCreate to onDestroy.
         */
        private var mAnimationReceiver = MessageReceiver()
        /**
         * Pixel sizes of the placeholder layouts ("00:00", "00", "00"). They define the fixed
         * boxes in drawDigitalWatchFace whose centers the live text is centered on, so the text
         * does not shift as digit widths change.
         */
        var dynamic_bottom_width = 0
        var dynamic_bottom_height = 0
        var dynamic_hour_width = 0
        var dynamic_hour_height = 0
        var dynamic_min_width = 0
        var dynamic_min_height = 0
        /**
         * Opened in onCreate under the app_name string, the same file the listener service writes.
         */
        private var sharedPreferences: SharedPreferences? = null
        private lateinit var editor: SharedPreferences.Editor
        /**
         * Helper that draws the overlay shortcuts and handles taps on them.
         */
        private lateinit var lionAppShortCut: GoldAppShortCut

        /**
         * Reload path used by MessageReceiver: reloads bitmaps and fonts for the current mode,
         * scales them to the stored width and height, then rebuilds the measuring layouts with the
         * possibly new font and typeface.
         */
        private fun updateWatchFace() {
            if (!isDigital) {
                analogWatchFaceData()
                scaleAnalogData()
            } else {
                digitalWatchFaceData()
                scaleDigitalData()
            }
            DyamicLayoutIntialization()
        }

        /**
         * Reads the analog settings and hand paths. Preference keys "0" to size-1 hold file paths
         * written by the listener service; each path is sorted by the first marker it contains, in
         * the order bg, hour, minute, second, complication, so a path matching two markers goes to
         * the earlier one. A missing key makes the !! throw.
         */
        private fun analogWatchFaceData() {
            val size = sharedPreferences!!.getInt("size", 0)
            offSetHourHeight = sharedPreferences!!.getInt("share_hour_offset", 80)
            offSetMinuteHeight = sharedPreferences!!.getInt("share_minute_offset", 107)
            offSetSecondHeight = sharedPreferences!!.getInt("share_second_offset", 69)
            mtimecolor = sharedPreferences!!.getString("share_complicaion_color", "#0d0606")
            for (i in 0 until size) {
                val value = sharedPreferences!!.getString(i.toString(), null)!!
                if (value.contains("bg")) {
                    path = value
                } else if (value.contains("hour")) {
                    hourPath = value
                } else if (value.contains("minute")) {
                    minutePath = value
                } else if (value.contains("second")) {
                    secondPath = value
                } else if (value.contains("complication")) {
                    mComplicationBitmap = BitmapFactory.decodeFile(value)
                }
            }
            // The four face bitmaps come from files only when all four paths are known; otherwise
            // all four fall back to the bundled gold resources, so files and resources are never
            // mixed.
            if (path != null && hourPath != null && minutePath != null && secondPath != null) {
                mBackgroundBitmap = BitmapFactory.decodeFile(path)
                mHourBitmap = BitmapFactory.decodeFile(hourPath)
                mMinuteBitmap = BitmapFactory.decodeFile(minutePath)
                mSecondBitmap = BitmapFactory.decodeFile(secondPath)
            } else {
                mBackgroundBitmap = BitmapFactory.decodeResource(resources, R.drawable.gold_bg)
                mHourBitmap = BitmapFactory.decodeResource(resources, R.drawable.gold_hour)
                mMinuteBitmap = BitmapFactory.decodeResource(resources, R.drawable.gold_minute)
                mSecondBitmap = BitmapFactory.decodeResource(resources, R.drawable.gold_second)
            }
        }

        /**
         * Reads the digital settings: the background and font file paths among the stored entries,
         * then the layout JSON. Unlike the analog method, both markers are tested on every entry.
         */
        private fun digitalWatchFaceData() {
            Log.d("common", " digitalWatchFaceData ")
            val size = sharedPreferences!!.getInt("size", 0)
            Log.d("common", " size:: " + size)
            for (i in 0 until size) {
                val value = sharedPreferences!!.getString(i.toString(), null)
                Log.d("common", " value:: " + value)
                if (value!!.contains("gold_bg")) {
                    path = value
                    Log.d("common", " path:: " + value)
                }
                if (value.contains("mytfont")) {
                    fontTimePath = value
                }
            }
            // The built-in JSON is used only when no jsonString has been stored. Every field is a
            // string converted below, and JSONObject.get throws if a stored JSON lacks any of
            // these keys.
            val jsonString = sharedPreferences!!.getString(
                    "jsonString",
                    "{\n    \"time\": \"220\",\n\t\"date\": \"50\",\n\t\"x1\": \"91\",\n\t\"y1\": \"284\",\n\t\"x2\": \"91\",\n\t\"y2\": \"476\",\n\t\"x3\": \"90\",\n\t\"y3\": \"722\",\n\t\"com_y1\": \"305\",\n\t\"color\": \"#ffeecb\",\n\t\"is_bottom\": \"false\"\n}"
            )
            Log.d("app", " json string::" + jsonString)
            val jsonObject = JSONObject(jsonString)
            x1 = jsonObject.get("x1").toString().toFloat()
            y1 = jsonObject.get("y1").toString().toFloat()
            x2 = jsonObject.get("x2").toString().toFloat()
            y2 = jsonObject.get("y2").toString().toFloat()
            x3 = jsonObject.get("x3").toString().toFloat()
            y3 = jsonObject.get("y3").toString().toFloat()
            timeFontSize = jsonObject.get("time").toString().toInt()
            dateFontSize = jsonObject.get("date").toString().toInt()
            mtimecolor = jsonObject.get("color").toString()
            // String.toBoolean yields true only for "true" (ignoring case), so any other text
            // selects the non-bottom layout.
            isBottom = jsonObject.get("is_bottom").toString().toBoolean()
            com_y1 = jsonObject.get("com_y1").toString().toFloat()
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            mWatchTextColor = Color.parseColor(mtimecolor)
            // The custom background and font are used only together; if either file is missing,
            // both fall back to bundled ones with a fixed text color, while mWatchTextColor keeps
            // the JSON color for updateWatchHandStyle.
            if (path != null && fontTimePath != null) {
                mBackgroundBitmap = BitmapFactory.decodeFile(path)
                mTimeTextPaint.setTypeface(Typeface.createFromFile(fontTimePath))
                mDateTextPaint.setTypeface(Typeface.createFromFile(fontTimePath))
                mTimeTextPaint.setColor(Color.parseColor(mtimecolor))
                mDateTextPaint.setColor(Color.parseColor(mtimecolor))
            } else {
                Log.d("common", " in else null:: ")
                mBackgroundBitmap = BitmapFactory.decodeResource(resources, R.drawable.gold_bg)
                val typeface = ResourcesCompat.getFont(this@RenveNia, R.font.gold_myttf)
                mTimeTextPaint.setTypeface(typeface)
                mDateTextPaint.setTypeface(typeface)
                mTimeTextPaint.setColor(Color.parseColor("#ffeecb"))
                mDateTextPaint.setColor(Color.parseColor("#ffeecb"))
            }
        }

        /**
         * Builds the three measuring layouts from placeholder text at the current text size and
         * records their sizes. It depends on width, so it runs after onSurfaceChanged stores the
         * size, and it must precede drawComplicationsBGView, which places complications from these
         * sizes.
         */
        fun DyamicLayoutIntialization() {
            if (path != null && fontTimePath != null) {
                val typeface = Typeface.createFromFile(fontTimePath)
                mTimeTextPaint.setTypeface(typeface)
                mDateTextPaint.setColor(Color.parseColor(mtimecolor))
            } else {
                Log.d("common", " in else null:: ")
                val typeface = ResourcesCompat.getFont(this@RenveNia, R.font.gold_myttf)
                mTimeTextPaint.setTypeface(typeface)
                mTimeTextPaint.setColor(Color.parseColor("#ffeecb"))
            }

            // Integer division truncates before the conversion, so the text size is a whole number
            // of pixels.
            mTimeTextPaint.textSize = (width * timeFontSize / 1024).toFloat()

            // The layout width is the measured text width, so the text stays on one line and the
            // layout's width and height give the box of the full "hh:mm" line.
            dynamicLayout_bottom = DynamicLayout(
                    "00:00",
                    mTimeTextPaint,
                    mTimeTextPaint.measureText("00:00").toInt(),
                    Layout.Alignment.ALIGN_NORMAL,
                    0.0f,
                    0.0f,
                    false
            )
            dynamic_bottom_width = dynamicLayout_bottom.width
            dynamic_bottom_height = dynamicLayout_bottom.height


            dynamicLayout_hour = DynamicLayout(
                    "00",
                    mTimeTextPaint,
                    mTimeTextPaint.measureText("00").toInt(),
                    Layout.Alignment.ALIGN_NORMAL,
                    0.0f,
                    0.0f,
                    false
            )
            dynamic_hour_width = dynamicLayout_hour.width
            dynamic_hour_height = dynamicLayout_hour.height

            dynamicLayout_min = DynamicLayout(
                    "00",
                    mTimeTextPaint,
                    mTimeTextPaint.measureText("00").toInt(),
                    Layout.Alignment.ALIGN_NORMAL,
                    0.0f,
                    0.0f,
                    false
            )
            dynamic_min_width = dynamicLayout_min.width
            dynamic_min_height = dynamicLayout_min.height
        }

        /**
         * After a reload, re-applies fonts and colors to the existing drawables, recomputes their
         * bounds and re-sets the default providers. It mirrors the styling in
         * initializeComplications but does not call setActiveComplications again.
         */
        private fun updateComplications() {

            drawComplicationsBGView()

            for (complicationId: Int in COMPLICATION_IDS) {
                val complicationDrawable =
                        mComplicationDrawableSparseArray!!.get(complicationId)
                // Fonts come from the phone-supplied font file when one is known, else from the
                // bundled shortcut_font.ttf asset, for both the active and the ambient style.
                if (fontTimePath != null) {
                    complicationDrawable.setTextTypefaceActive(Typeface.createFromFile(fontTimePath))
                    complicationDrawable.setTitleTypefaceActive(Typeface.createFromFile(fontTimePath))

                    complicationDrawable.setTextTypefaceAmbient(Typeface.createFromFile(fontTimePath))
                    complicationDrawable.setTitleTypefaceAmbient(Typeface.createFromFile(fontTimePath))

                } else {
                    complicationDrawable.setTextTypefaceActive(
                            Typeface.createFromAsset(assets, "shortcut_font.ttf"))
                    complicationDrawable.setTitleTypefaceActive(
                            Typeface.createFromAsset(assets, "shortcut_font.ttf"))

                    complicationDrawable.setTextTypefaceAmbient(
                            Typeface.createFromAsset(assets, "shortcut_font.ttf"))
                    complicationDrawable.setTitleTypefaceAmbient(
                            Typeface.createFromAsset(
                                    assets,
                                    "shortcut_font.ttf"
                            ))
                }


                complicationDrawable.setTextColorActive(Color.parseColor(mtimecolor))
                complicationDrawable.setTitleColorActive(Color.parseColor(mtimecolor))
                complicationDrawable.setIconColorActive(Color.parseColor(mtimecolor))
                complicationDrawable.setRangedValuePrimaryColorActive(
                        Color.parseColor(mtimecolor))


                // Ambient
                complicationDrawable.setTextColorAmbient(Color.parseColor(mtimecolor))
                complicationDrawable.setTitleColorAmbient(Color.parseColor(mtimecolor))
                complicationDrawable.setIconColorAmbient(Color.parseColor(mtimecolor))
                complicationDrawable.setRangedValuePrimaryColorAmbient(
                        Color.parseColor(mtimecolor))

            }

            // Stored positions are 1-based indexes into COMPLICATION_VALUES, and 0 or less leaves
            // the slot without a default provider. The defaults 1, 2 and 3 pick the first three
            // entries; a value above 10 would index past the array and throw.
            val left = sharedPreferences!!.getInt("l_position", 1)
            val right = sharedPreferences!!.getInt("r_position", 2)
            val center = sharedPreferences!!.getInt("c_position", 3)
            if (left > 0) {
                setDefaultSystemComplicationProvider(
                        LEFT_COMPLICATION_ID,
                        COMPLICATION_VALUES[left - 1],
                        ComplicationData.TYPE_SHORT_TEXT
                )
            }
            if (right > 0) {
                setDefaultSystemComplicationProvider(
                        RIGHT_COMPLICATION_ID,
                        COMPLICATION_VALUES[right - 1],
                        ComplicationData.TYPE_SHORT_TEXT
                )
            }
            if (center > 0) {
                setDefaultSystemComplicationProvider(
                        CENTER_COMPLICATION_ID,
                        COMPLICATION_VALUES[center - 1],
                        ComplicationData.TYPE_SHORT_TEXT
                )
            }
            // Provider info is requested only when at least one slot received a default.
            if (left > 0 || right > 0 || center > 0) {
                retrieveInitialComplicationsData()
            }
            log(this@RenveNia, "wear", "mAnimationReceiver updateComplications")
        }

        /**
         * Engine setup, where order matters: preferences are opened before any flag is read,
         * paints exist before the mode data colors them, and the mode data (fontTimePath,
         * mtimecolor) is loaded before initializeComplications styles the drawables from it.
         * Bitmap scaling and complication placement wait for onSurfaceChanged.
         */
        override fun onCreate(holder: SurfaceHolder) {
            super.onCreate(holder)

            // Accepting tap events is what makes the system deliver onTapCommand for shortcuts and
            // complications.
            setWatchFaceStyle(
                    WatchFaceStyle.Builder(this@RenveNia)
                            .setAcceptsTapEvents(true)
                            .build()

            )

            mCalendar = Calendar.getInstance()


            this.holder = holder
            // Registered here rather than on visibility, so reloads and loading updates reach the
            // engine even while it is hidden.
            registerAnimationReceiver()

            lionAppShortCut = GoldAppShortCut(this@RenveNia)


            sharedPreferences = getSharedPreferences(
                    resources.getString(R.string.app_name),
                    Context.MODE_PRIVATE
            )

            editor = sharedPreferences!!.edit()

            // Loaded at native size here; onSurfaceChanged replaces it with a copy scaled to the
            // screen width.
            mOverlayBitmap = BitmapFactory.decodeResource(resources, R.drawable.shortcut_overlay)

            mComplicationBitmap = BitmapFactory.decodeResource(resources, R.drawable.gold_complication)

            mAmbientBackgroundBitmap = BitmapFactory.decodeResource(resources, R.drawable.ambient_bg)


            shortcutPaint.color = Color.WHITE
            shortcutPaint.typeface = (ResourcesCompat.getFont(this@RenveNia, R.font.shortcut))
            shortcutPaint.textSize = 18f

            // Written by the listener service; false, the default, selects the analog face.
            isDigital = sharedPreferences!!.getBoolean("watch_type_digital", false)
            complication_status =
                    sharedPreferences!!.getBoolean("toggle_button_complication_status", false)
            shortCut_status =
                    sharedPreferences!!.getBoolean("toggle_button_status", false)


            // Initializes background.
            initializeBackground()

            initializeWatchFace()
            initializeDigitalWatchFace()


            if (!isDigital) {

                analogWatchFaceData()
            } else {

                digitalWatchFaceData()
            }
            initializeComplications()



            Log.e("drawDigitalWatchFace", "onCreate: " + dynamic_bottom_width + "____" + dynamic_bottom_height)
        }

        /**
         * Sets up complication support: the provider info retriever, three styled drawables,
         * default providers and the active slot list. setActiveComplications tells the system
         * which slot IDs to send data for through onComplicationDataUpdate.
         */
        private fun initializeComplications() {
            log(this@RenveNia, "wear", "initializeComplications()")

            // The retriever runs its queries on a cached thread pool; init() must be called before
            // retrieveProviderInfo.
            mProviderInfoRetriever = ProviderInfoRetriever(
                    applicationContext, Executors.newCachedThreadPool()
            )
            mProviderInfoRetriever!!.init()

            mWatchFaceComponentName =
                    ComponentName(this@RenveNia, RenveNia::class.java)

            mActiveComplicationDataSparseArray = SparseArray(COMPLICATION_IDS.size)

            // Initializes Complication Drawables.
            val leftComplicationDrawable = (getDrawable(R.drawable.custom_complication_styles) as ComplicationDrawable)
            leftComplicationDrawable.setContext(applicationContext)
            val rightComplicationDrawable = (getDrawable(R.drawable.custom_complication_styles) as ComplicationDrawable)
            rightComplicationDrawable.setContext(applicationContext)
            val centerComplicationDrawable = (getDrawable(R.drawable.custom_complication_styles) as ComplicationDrawable)
            centerComplicationDrawable.setContext(applicationContext)

            // Keys are the slot IDs; each slot inflates its own drawable from the same style
            // resource, so bounds and data stay separate per slot.
            mComplicationDrawableSparseArray = SparseArray(COMPLICATION_IDS.size)
            mComplicationDrawableSparseArray!!.put(LEFT_COMPLICATION_ID, leftComplicationDrawable)
            mComplicationDrawableSparseArray!!.put(RIGHT_COMPLICATION_ID, rightComplicationDrawable)
            mComplicationDrawableSparseArray!!.put(CENTER_COMPLICATION_ID, centerComplicationDrawable)


            for (complicationId: Int in COMPLICATION_IDS) {
                val complicationDrawable =
                        mComplicationDrawableSparseArray!!.get(complicationId)
                Log.e("fontTimePath", "initializeComplications: " + fontTimePath)
                // Same font choice as in updateComplications: the phone's font file when known,
                // else the bundled asset.
                if (fontTimePath != null) {
                    complicationDrawable.setTextTypefaceActive(Typeface.createFromFile(fontTimePath))
                    complicationDrawable.setTitleTypefaceActive(Typeface.createFromFile(fontTimePath))
                    complicationDrawable.setTextTypefaceAmbient(Typeface.createFromFile(fontTimePath))
                    complicationDrawable.setTitleTypefaceAmbient(Typeface.createFromFile(fontTimePath))

                } else {
                    complicationDrawable.setTextTypefaceActive(
                            Typeface.createFromAsset(assets, "shortcut_font.ttf"))
                    complicationDrawable.setTitleTypefaceActive(
                            Typeface.createFromAsset(assets, "shortcut_font.ttf"))

                    complicationDrawable.setTextTypefaceAmbient(
                            Typeface.createFromAsset(assets, "shortcut_font.ttf"))
                    complicationDrawable.setTitleTypefaceAmbient(
                            Typeface.createFromAsset(
                                    assets,
                                    "shortcut_font.ttf"
                            ))
                }


                // Text, title, icon and ranged-value colors all use mtimecolor in both active and
                // ambient style; parseColor throws if it is not a valid color string.
                complicationDrawable.setTextColorActive(Color.parseColor(mtimecolor))
                complicationDrawable.setTitleColorActive(Color.parseColor(mtimecolor))
                complicationDrawable.setIconColorActive(Color.parseColor(mtimecolor))
                complicationDrawable.setRangedValuePrimaryColorActive(
                        Color.parseColor(mtimecolor))


                // Ambient
                complicationDrawable.setTextColorAmbient(Color.parseColor(mtimecolor))
                complicationDrawable.setTitleColorAmbient(Color.parseColor(mtimecolor))
                complicationDrawable.setIconColorAmbient(Color.parseColor(mtimecolor))
                complicationDrawable.setRangedValuePrimaryColorAmbient(
                        Color.parseColor(mtimecolor))

            }

            // Same 1-based position mapping as in updateComplications; the defaults are set before
            // the slots are activated.
            var left = sharedPreferences!!.getInt("l_position", 1)
            var right = sharedPreferences!!.getInt("r_position", 2)
            var center = sharedPreferences!!.getInt("c_position", 3)
            if (left > 0) {
                setDefaultSystemComplicationProvider(
                        LEFT_COMPLICATION_ID,
                        COMPLICATION_VALUES[left - 1],
                        ComplicationData.TYPE_SHORT_TEXT
                    )}
            if (right > 0) {
                setDefaultSystemComplicationProvider(
                        RIGHT_COMPLICATION_ID,
                        COMPLICATION_VALUES[right - 1],
                        ComplicationData.TYPE_SHORT_TEXT
                    )}

            if (center > 0) {
                setDefaultSystemComplicationProvider(
                        CENTER_COMPLICATION_ID,
                        COMPLICATION_VALUES[center - 1],
                        ComplicationData.TYPE_SHORT_TEXT
                )}

            setActiveComplications(*COMPLICATION_IDS)

            if (left > 0 || right > 0 || center > 0) {
                retrieveInitialComplicationsData()
            }

        }

        /**
         * Asks the retriever for the provider of each slot of this face; the callback receives one
         * call per slot and passes it to updateComplicationViews.
         */
        private fun retrieveInitialComplicationsData() {
            // We request the data for all active complications.
            val complicationIds = RenveNia.complicationIds
            mProviderInfoRetriever!!.retrieveProviderInfo(
                    object : ProviderInfoRetriever.OnProviderInfoReceivedCallback() {
                        override fun onProviderInfoReceived(
                                watchFaceComplicationId: Int,
                                complicationProviderInfo: ComplicationProviderInfo?
                        ) {
                            updateComplicationViews(watchFaceComplicationId, complicationProviderInfo)
                        }
                    },
                    mWatchFaceComponentName, *complicationIds)
        }

        /**
         * Logs the slot ID and the provider info received for it.
         */
        fun updateComplicationViews(watchFaceComplicationId: Int, complicationProviderInfo: ComplicationProviderInfo?) {
            log(this@RenveNia, "wear", "updateComplicationViews(): id: " + watchFaceComplicationId)
            log(this@RenveNia, "wear", "\tinfo: " + complicationProviderInfo)

            if (watchFaceComplicationId == mLeftComplicationId) {
            } else if (watchFaceComplicationId == mRightComplicationId) {
            } else if (watchFaceComplicationId == mCenterComplicationId) {
            }

        }

        /**
         * Stores the slot's new data for the tap test, gives it to that slot's drawable, then
         * redraws. The data may be null; the ID must be one of COMPLICATION_IDS, since the
         * drawable lookup is dereferenced with !!.
         */
        override fun onComplicationDataUpdate(watchFaceComplicationId: Int, data: ComplicationData?) {
            super.onComplicationDataUpdate(watchFaceComplicationId, data)
            log(this@RenveNia, "wearcom", " onComplicationDataUpdate ")
            mActiveComplicationDataSparseArray!!.put(watchFaceComplicationId, data)
            mComplicationDrawableSparseArray!!.get(watchFaceComplicationId).setComplicationData(data)
            invalidate()
        }

        /**
         * Returns the complication ID that was tapped or -1 if no complication was tapped.
         */
        private fun getTappedComplicationId(x: Int, y: Int): Int {
            // Slots are tested in COMPLICATION_IDS order (left, right, center), and the first hit
            // wins. A slot counts only if it has data that is active now and is neither
            // TYPE_NOT_CONFIGURED nor TYPE_EMPTY. Slots hidden with Rect(0, 0, 0, 0) have zero
            // width and never match.
            var complicationData: ComplicationData?
            val currentTimeMillis = System.currentTimeMillis()
            for (complicationId: Int in COMPLICATION_IDS) {
                complicationData = mActiveComplicationDataSparseArray!!.get(complicationId)
                if (complicationData != null
                    && complicationData.isActive(currentTimeMillis)
                    && complicationData.type != ComplicationData.TYPE_NOT_CONFIGURED
                    && complicationData.type != ComplicationData.TYPE_EMPTY) {
                    val complicationDrawable = mComplicationDrawableSparseArray!!.get(complicationId)
                    val complicationBoundingRect = complicationDrawable.bounds
                    if (complicationBoundingRect.width() > 0) {
                        if (complicationBoundingRect.contains(x, y)) {
                            return complicationId
                        }
                    } else {
                        log(this@RenveNia, "wear", "Not a recognized complication id.")
                    }
                }
            }
            return -1


        }

        /**
         * The provider's tap action is preferred; without one, TYPE_NO_PERMISSION opens the
         * permission request helper. Other data without a tap action does nothing.
         */
        private fun onComplicationTap(complicationId: Int) {
            log(this@RenveNia, "wear", "onComplicationTap()")
            val complicationData = mActiveComplicationDataSparseArray!!.get(complicationId)
            if (complicationData != null) {
                if (complicationData.tapAction != null) {
                    try {
                        complicationData.tapAction.send()
                    } catch (e: PendingIntent.CanceledException) {
                        log(this@RenveNia, "wear", "onComplicationTap() tap action error: " + e)
                    }
                } else if (complicationData.type == ComplicationData.TYPE_NO_PERMISSION) {
                    val componentName = ComponentName(
                            applicationContext,
                            RenveNia::class.java
                    )
                    val permissionRequestIntent =
                            ComplicationHelperActivity.createPermissionRequestHelperIntent(
                                    applicationContext, componentName
                            )
                    // The activity is started from a service context, which needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    permissionRequestIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    try {
                        this@RenveNia.startActivity(permissionRequestIntent)
                    } catch (e: ActivityNotFoundException) {
                        toast(this@RenveNia, "Complication not found")
                    }
                }
            } else {
                log(this@RenveNia, "wear", "No PendingIntent for complication $complicationId.")
            }
        }

        /**
         * For each slot, in analog mode, draws the backdrop bitmap first at the slot rectangle's
         * top-left when the stored position is above 0, then draws the drawable on top. The
         * rectangle lookups use !!, so drawComplicationsBGView must have placed the slots before
         * the first analog frame with complications.
         */
        private fun drawComplications(canvas: Canvas, currentTimeMillis: Long) {
            var complicationDrawable: ComplicationDrawable?

            for (complicationId: Int in COMPLICATION_IDS) {
                complicationDrawable = mComplicationDrawableSparseArray!!.get(complicationId)

                if (complicationId == CENTER_COMPLICATION_ID) {
                    if (sharedPreferences!!.getInt("c_position", 2) > 0) {
                    Log.e("drawComplicationsBGView", "----drawComplications: " + isDigital)

                    if (!isDigital)
                        canvas.drawBitmap(mComplicationBitmap!!, rectCenter!!.left.toFloat(), rectCenter!!.top.toFloat(), null)
                }}
                else if (complicationId == LEFT_COMPLICATION_ID) {
                    if (sharedPreferences!!.getInt("l_position", 1) > 0) {
                    Log.e("drawComplicationsBGView", "----drawComplications: " + isDigital)

                    if (!isDigital)
                    canvas.drawBitmap(mComplicationBitmap!!, rectLeft!!.left.toFloat(), rectLeft!!.top.toFloat(), null)
                }}
                else if (complicationId == RIGHT_COMPLICATION_ID) {
                    if (sharedPreferences!!.getInt("r_position", 2) > 0) {
                    if (!isDigital)
                    canvas.drawBitmap(mComplicationBitmap!!, rectRight!!.left.toFloat(), rectRight!!.top.toFloat(), null)
                }}

                // The drawable draws within the bounds set in drawComplicationsBGView, and the
                // time passed in decides its time-dependent text.
                complicationDrawable!!.draw(canvas, currentTimeMillis)

            }
        }

        /**
         * Paint passed by drawBackground when drawing the interactive background bitmap.
         */
        private fun initializeBackground() {
            mBackgroundPaint = Paint().apply {
                color = Color.BLACK
            }
        }

        /**
         * Builds the hand paints. isFilterBitmap smooths the hand bitmaps when the canvas rotates
         * them; color and alpha are later changed by updateWatchHandStyle and
         * onInterruptionFilterChanged.
         */
        private fun initializeWatchFace() {

            /* Set defaults for colors */
            mWatchHandColor = Color.WHITE
            mHourPaint = Paint().apply {
                color = mWatchHandColor
                strokeWidth = HOUR_STROKE_WIDTH
                isAntiAlias = true
                strokeCap = Paint.Cap.ROUND
                isFilterBitmap = true

            }
            mMinutePaint = Paint().apply {
                color = mWatchHandColor
                strokeWidth = MINUTE_STROKE_WIDTH
                isAntiAlias = true
                strokeCap = Paint.Cap.ROUND
                isFilterBitmap = true

            }
            mSecondPaint = Paint().apply {
                color = Color.WHITE
                strokeWidth = SECOND_TICK_STROKE_WIDTH
                isAntiAlias = true
                strokeCap = Paint.Cap.ROUND
                isFilterBitmap = true

            }

        }


        /**
         * White is only a starting value; in digital mode digitalWatchFaceData replaces it with
         * the JSON color.
         */
        private fun initializeDigitalWatchFace() {

            /* Set defaults for colors */
            mWatchTextColor = Color.WHITE

            setTimeAndDate()

        }

        /**
         * Refreshes the time, date and battery strings. The formatters use the default locale,
         * "hh" gives a 12-hour clock, and the battery value is the capacity percentage as a bare
         * number.
         */
        private fun setTimeAndDate() {

            val date = Date(System.currentTimeMillis())
            val sdftime = SimpleDateFormat("hh:mm")
            currentTime = sdftime.format(date)

            val sdfDate = SimpleDateFormat("dd MMM yyyy")
            currentDate = sdfDate.format(date)

            val bm = getSystemService(BATTERY_SERVICE) as BatteryManager
            batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toString()


        }

        /**
         * Removing pending timer messages stops the handler from invalidating a destroyed engine,
         * and the animation receiver is released because it was registered for the engine's whole
         * life.
         */
        override fun onDestroy() {
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME)
            unregisterAnimationReceiver()
            super.onDestroy()
        }

        /**
         * Low-bit and burn-in flags of the device; onSurfaceChanged uses them to decide whether to
         * allocate the gray background bitmap.
         */
        override fun onPropertiesChanged(properties: Bundle) {
            super.onPropertiesChanged(properties)
            mLowBitAmbient = properties.getBoolean(WatchFaceService.PROPERTY_LOW_BIT_AMBIENT, false)
            mBurnInProtection =
                    properties.getBoolean(WatchFaceService.PROPERTY_BURN_IN_PROTECTION, false)
        }

        /**
         * The system calls this at least once a minute, which keeps the ambient face current while
         * the interactive timer is stopped.
         */
        override fun onTimeTick() {
            super.onTimeTick()
            setTimeAndDate()
            invalidate()
        }

        /**
         * Recolors for the new mode first, then starts or stops the per-tick redraw, since the
         * timer runs only outside ambient mode.
         */
        override fun onAmbientModeChanged(inAmbientMode: Boolean) {
            super.onAmbientModeChanged(inAmbientMode)
            mAmbient = inAmbientMode

            updateWatchHandStyle()

            // Check and trigger whether or not timer should be running (only in active mode).
            updateTimer()
        }

        /**
         * Ambient mode draws in white. The analog interactive branch restores only the hour and
         * minute colors, because the second paint is always white.
         */
        private fun updateWatchHandStyle() {
            if (!isDigital) {
                if (mAmbient) {
                    mHourPaint.color = Color.WHITE
                    mMinutePaint.color = Color.WHITE
                    mSecondPaint.color = Color.WHITE

                } else {
                    mHourPaint.color = mWatchHandColor
                    mMinutePaint.color = mWatchHandColor

                }
            } else {
                // digital
                if (mAmbient) {
                    mTimeTextPaint.color = Color.WHITE
                    mDateTextPaint.color = Color.WHITE
                } else {
                    mTimeTextPaint.color = mWatchTextColor
                    mDateTextPaint.color = mWatchTextColor
                }

                if (!mAmbient) {
                    val colorFilter = PorterDuffColorFilter(mWatchTextColor, PorterDuff.Mode.SRC_IN)

                } else {
                    val colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)

                }
            }
        }

        /**
         * INTERRUPTION_FILTER_NONE counts as mute. Alpha 100 of 255 is about 39 % opacity and 80
         * about 31 %. Paints change and the face redraws only when the state flips, and only the
         * paints of the current mode are touched.
         */
        override fun onInterruptionFilterChanged(interruptionFilter: Int) {
            super.onInterruptionFilterChanged(interruptionFilter)
            val inMuteMode = interruptionFilter == WatchFaceService.INTERRUPTION_FILTER_NONE

            if (!isDigital) {
                /* Dim display in mute mode. */
                if (mMuteMode != inMuteMode) {
                    mMuteMode = inMuteMode
                    mHourPaint.alpha = if (inMuteMode) 100 else 255
                    mMinutePaint.alpha = if (inMuteMode) 100 else 255
                    mSecondPaint.alpha = if (inMuteMode) 80 else 255
                    invalidate()
                }
            } else {
                if (mMuteMode != inMuteMode) {
                    mMuteMode = inMuteMode
                    mTimeTextPaint.alpha = if (inMuteMode) 100 else 255
                    mDateTextPaint.alpha = if (inMuteMode) 100 else 255
                    shortcutPaint.alpha = if (inMuteMode) 100 else 255
                    invalidate()
                }
            }
        }

        /**
         * Stores the new size, then rescales every size-dependent bitmap and rebuilds the layouts
         * and complication positions. width and height must be set first because each helper below
         * reads them, and DyamicLayoutIntialization must precede drawComplicationsBGView.
         */
        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)

            this.width = width
            this.height = height

            // The overlay is scaled to the full screen width with its aspect ratio kept, so a
            // 300x300 overlay on a 454-pixel screen becomes 454x454.
            var scale = width.toFloat() / mOverlayBitmap.width
            var scaledWidth = scale * mOverlayBitmap.width
            var scaledHeight = scale * mOverlayBitmap.height
            mOverlayBitmap = Bitmap.createScaledBitmap(
                    mOverlayBitmap,
                    scaledWidth.toInt(),
                    scaledHeight.toInt(),
                    true
            )

            scaleAmbientAnalogData()


            if (!isDigital) {
                scaleAnalogData()
            } else {
                scaleDigitalData()

            }

            if (!mBurnInProtection && !mLowBitAmbient) {
                initGrayBackgroundBitmap()
            }

            DyamicLayoutIntialization()

            drawComplicationsBGView()
        }

        /**
         * Decodes the ambient hands from resources on every call, so repeated surface changes
         * scale from the source size rather than from an earlier scaled copy. Sizes treat the
         * bitmaps as drawn for a 1024-pixel face.
         */
        private fun scaleAmbientAnalogData() {
            Log.d("AmbientAnalog", "  scaled")
            mAmbientHourBitmap =
                    BitmapFactory.decodeResource(resources, R.drawable.ambient_hour)
            mAmbientMinuteBitmap =
                    BitmapFactory.decodeResource(resources, R.drawable.ambient_minute)

            var hour_width = (width * mAmbientHourBitmap.width / 1024)
            var hour_height = (height * mAmbientHourBitmap.height / 1024)
            // The offset uses the source height because the bitmap is replaced only afterwards.
            // Example: height 454 and a 300-pixel-high source give hour_height 133 and an offset
            // of 21 * 133 / 300 = 9 pixels after integer truncation.
            hourAmbientOffSet = (21 * hour_height) / mAmbientHourBitmap.height
            mAmbientHourBitmap = Bitmap.createScaledBitmap(
                    mAmbientHourBitmap,
                    hour_width,
                    hour_height,
                    true
            )
            var minutes_width = (width * mAmbientMinuteBitmap.width / 1024)
            var minutes_height = (height * mAmbientMinuteBitmap.height / 1024)
            minuteAmbientOffSet = (30 * minutes_height) / mAmbientMinuteBitmap.height
            mAmbientMinuteBitmap = Bitmap.createScaledBitmap(
                    mAmbientMinuteBitmap,
                    minutes_width,
                    minutes_height,
                    true
            )

        }

        /**
         * Scales the analog background to the screen width and each hand to the face size, then
         * converts each pivot offset to the scaled size. Each offset is computed before its bitmap
         * is replaced, so the division uses the unscaled height.
         */
        private fun scaleAnalogData() {

            Log.d("ScaleAnalog", "  in " + offSetMinuteHeight)

            // Because scale comes from the bitmap's current width, the background ends up exactly
            // width pixels wide with its aspect ratio kept.
            scale = width.toFloat() / mBackgroundBitmap.width
            var scaledWidth = scale * mBackgroundBitmap.width
            var scaledHeight = scale * mBackgroundBitmap.height
            mBackgroundBitmap = Bitmap.createScaledBitmap(
                    mBackgroundBitmap,
                    scaledWidth.toInt(),
                    scaledHeight.toInt(),
                    true
            )

            mCenterX = width / 2f
            mCenterY = height / 2f

            /*
         * Scale the hands to the screen size and compute their pivot offsets.
         */

            var hour_width = (width * mHourBitmap.width / 1024)
            var hour_height = (height * mHourBitmap.height / 1024)

            // Example: offSetHourHeight 80, a 400-pixel-high source and height 454 give
            // hour_height 177, then 80 * 177 / 400 = 35 pixels of pivot offset.
            val hourRectFHeight = (offSetHourHeight * hour_height)

            hourOffSet = hourRectFHeight / mHourBitmap.height

            mHourBitmap = Bitmap.createScaledBitmap(mHourBitmap, hour_width, hour_height, true)

            var minutes_width = (width * mMinuteBitmap.width / 1024)
            var minutes_height = (height * mMinuteBitmap.height / 1024)

            val minutesRectFHeight = (offSetMinuteHeight * minutes_height)

            minuteOffSet = minutesRectFHeight / mMinuteBitmap.height

            mMinuteBitmap =
                    Bitmap.createScaledBitmap(mMinuteBitmap, minutes_width, minutes_height, true)

            var second_width = (width * mSecondBitmap.width / 1024)
            var second_height = (height * mSecondBitmap.height / 1024)

            val secondRectFHeight = (offSetSecondHeight * second_height)

            secondOffSet = secondRectFHeight / mSecondBitmap.height

            mSecondBitmap = Bitmap.createScaledBitmap(mSecondBitmap, second_width, second_height, true)

        }

        /**
         * Digital mode has no hand bitmaps, so only the center and the background, scaled to the
         * screen width, are updated.
         */
        private fun scaleDigitalData() {
            mCenterX = width / 2f
            mCenterY = height / 2f


            scale = width.toFloat() / mBackgroundBitmap.width
            var scaledWidth = scale * mBackgroundBitmap.width
            var scaledHeight = scale * mBackgroundBitmap.height
            mBackgroundBitmap = Bitmap.createScaledBitmap(
                    mBackgroundBitmap,
                    scaledWidth.toInt(),
                    scaledHeight.toInt(),
                    true
            )


        }

        /**
         * Sizes the backdrop bitmap and places the complication slots for the current mode.
         * Digital slots use fixed pixel sizes; analog slots use 40 dp converted to pixels. A slot
         * whose stored position is 0 or less gets Rect(0, 0, 0, 0), which hides it and keeps it
         * out of the tap test.
         */
        private fun drawComplicationsBGView() {

            val newWidth: Int
            val newHeight: Int
            if (isDigital) {
                newWidth = if (!isBottom) 90 else 85
                newHeight = newWidth
            } else {
                newWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).toInt()
                newHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).toInt()
            }

            Log.e("ComplicationsBGView", "newWidth---: " + newWidth + "____" + mComplicationBitmap)
            Log.e("ComplicationsBGView", "newHeight---: " + newHeight)

            // The last argument turns off filtering, so the backdrop is scaled without smoothing.
            mComplicationBitmap = Bitmap.createScaledBitmap(
                    mComplicationBitmap!!,
                    newWidth,
                    newHeight,
                    false
            )

            Log.e("centerPos", "------drawComplicationsBGView: " + "______" + isDigital + "____" + isBottom)
            if (isDigital) {
                if (!isBottom) {
                    // Left complication sits above the hour digits.
                    val complicationTop = height * com_y1 / 1024 - newHeight
                    // Example on a 454-pixel screen with com_y1 305 and a 90-pixel slot: the top
                    // is 454 * 305 / 1024 - 90 ≈ 45.2. With x1 91 and a 100-pixel hour layout, the
                    // left is about 40.3 + 50 - 45 = 45.3, which centers the slot over the hour
                    // block.
                    val complicationLeft = width * x1 / 1024 + dynamicLayout_hour.width / 2 - newWidth / 2

                    rectLeft = Rect(
                            complicationLeft.toInt(),
                            complicationTop.toInt(),
                            (newWidth + complicationLeft).toInt(),
                            (newHeight + complicationTop).toInt()
                    )
                    val leftClip = Rect(
                            complicationLeft.toInt(),
                            complicationTop.toInt(),
                            (newWidth + complicationLeft).toInt(),
                            (newHeight + complicationTop).toInt()
                    )

                    val complication_left_selected = sharedPreferences!!.getInt("l_position", 1)
                    val leftComplicationDrawable = mComplicationDrawableSparseArray!!.get(LEFT_COMPLICATION_ID)
                    if (complication_left_selected > 0) {
                        leftComplicationDrawable.bounds = leftClip
                    } else {
                        leftComplicationDrawable.bounds = Rect(0, 0, 0, 0)
                    }

                    sharedPreferences!!.getInt("r_position", 2)
                    // The right slot is hidden in this layout.
                    mComplicationDrawableSparseArray!!.get(RIGHT_COMPLICATION_ID).bounds = Rect(0, 0, 0, 0)
                } else {
                    // Left and right complications flank the time line.
                    val complicationTop = height * y1 / 1024 + dynamicLayout_bottom.height / 2 - newHeight / 2
                    // Slots sit 45 pixels in from each side and are vertically centered on the
                    // time line's box; with width 454 and an 85-pixel slot, the right one spans x
                    // 324 to 409.
                    val leftRight = newWidth + 45

                    rectLeft = Rect(45, complicationTop.toInt(), leftRight, (newHeight + complicationTop).toInt())
                    val leftClip = Rect(45, complicationTop.toInt(), leftRight, (newHeight + complicationTop).toInt())

                    val complication_left_selected = sharedPreferences!!.getInt("l_position", 1)
                    val leftComplicationDrawable = mComplicationDrawableSparseArray!!.get(LEFT_COMPLICATION_ID)
                    if (complication_left_selected > 0) {
                        leftComplicationDrawable.bounds = leftClip
                    } else {
                        leftComplicationDrawable.bounds = Rect(0, 0, 0, 0)
                    }

                    val rightLeft = width - newWidth - 45
                    val rightRight = newWidth + rightLeft
                    rectRight = Rect(rightLeft, complicationTop.toInt(), rightRight, (newHeight + complicationTop).toInt())
                    val rightClip = Rect(rightLeft, complicationTop.toInt(), rightRight, (newHeight + complicationTop).toInt())

                    val complication_right_selected = sharedPreferences!!.getInt("r_position", 2)
                    val rightComplicationDrawable = mComplicationDrawableSparseArray!!.get(RIGHT_COMPLICATION_ID)
                    if (complication_right_selected > 0) {
                        rightComplicationDrawable.bounds = rightClip
                    } else {
                        rightComplicationDrawable.bounds = Rect(0, 0, 0, 0)
                    }
                }
            } else {
                // Analog mode places all three slots near the bottom edge.
                AnalogThreeComplication(newWidth, newHeight)
            }
        }


        /**
         * Blank ARGB_8888 bitmap the size of the scaled background; onSurfaceChanged creates it
         * only when the display has neither burn-in protection nor low-bit ambient.
         */
        private fun initGrayBackgroundBitmap() {
            mGrayBackgroundBitmap = Bitmap.createBitmap(
                    mBackgroundBitmap.width,
                    mBackgroundBitmap.height,
                    Bitmap.Config.ARGB_8888
            )
        }

        /**
         * Places the center complication near the bottom edge and the left and right
         * complications beside it, slightly higher.
         */
        fun AnalogThreeComplication(squareWidth: Int, squareHeight: Int) {
            val centerX = width / 2f
            val bottomEdge = height.toFloat() - squareHeight
            val centerLeft = centerX - squareWidth / 2
            // Example: height 454 and an 80-pixel square give bottomEdge 374 and centerTop 374 -
            // 66.7 ≈ 307, so the center slot spans y 307 to 387.
            val centerTop = bottomEdge - squareHeight.toDouble() / 1.2

            rectCenter = Rect(
                    centerLeft.toInt(),
                    centerTop.toInt(),
                    (centerLeft + squareWidth).toInt(),
                    (squareHeight + centerTop).toInt()
            )
            val centerClip = Rect(
                    centerLeft.toInt(),
                    centerTop.toInt(),
                    (centerLeft + squareWidth).toInt(),
                    (squareHeight + centerTop).toInt()
            )

            val complication_center_select = sharedPreferences!!.getInt("c_position", 3)
            val centerComplicationDrawable = mComplicationDrawableSparseArray!!.get(CENTER_COMPLICATION_ID)
            if (complication_center_select > 0) {
                centerComplicationDrawable.bounds = centerClip
            } else {
                centerComplicationDrawable.bounds = Rect(0, 0, 0, 0)
            }

            // The side slots have the center's size and touch its left and right edges. sideTop
            // subtracts a full square plus a fifth of one (integer division), so the example gives
            // 374 - 80 - 16 = 278, above the center slot.
            val leftLeft = rectCenter!!.left - squareWidth
            val sideTop = bottomEdge - squareWidth - squareHeight / 5
            val leftRight = leftLeft + squareWidth
            rectLeft = Rect(leftLeft, sideTop.toInt(), leftRight, (squareHeight + sideTop).toInt())
            val leftClip = Rect(leftLeft, sideTop.toInt(), leftRight, (squareHeight + sideTop).toInt())

            val complication_left_selected = sharedPreferences!!.getInt("l_position", 1)
            val leftComplicationDrawable = mComplicationDrawableSparseArray!!.get(LEFT_COMPLICATION_ID)
            if (complication_left_selected > 0) {
                leftComplicationDrawable.bounds = leftClip
            } else {
                leftComplicationDrawable.bounds = Rect(0, 0, 0, 0)
            }

            val rightLeft = rectCenter!!.right
            val rightRight = squareWidth + rightLeft
            rectRight = Rect(rightLeft, sideTop.toInt(), rightRight, (squareHeight + sideTop).toInt())
            val rightClip = Rect(rightLeft, sideTop.toInt(), rightRight, (squareHeight + sideTop).toInt())

            val complication_right_selected = sharedPreferences!!.getInt("r_position", 2)
            val rightComplicationDrawable = mComplicationDrawableSparseArray!!.get(RIGHT_COMPLICATION_ID)
            if (complication_right_selected > 0) {
                rightComplicationDrawable.bounds = rightClip
            } else {
                rightComplicationDrawable.bounds = Rect(0, 0, 0, 0)
            }
        }

        /**
         * The calendar is set once per frame so every draw helper uses the same instant.
         */
        override fun onDraw(canvas: Canvas, bounds: Rect) {
            val now = System.currentTimeMillis()
            mCalendar.timeInMillis = now

            // Loading mode shows the GIF frame at (uptime - start) modulo its duration, so the
            // animation loops, and invalidate() requests the next frame at once.
            if (isInProcess) {
                canvas.drawColor(Color.BLACK)
                val now2 = SystemClock.uptimeMillis()
                if (movieStart == 0L) { // first time
                    movieStart = now2
                }
                val duration: Int = movie!!.duration()
                val relTime = ((now2 - movieStart) % duration).toInt()


                movie?.apply { setTime(relTime) }

                canvas.apply {

                    save()
                    // The X and Y factors are separate, so the GIF is stretched to fill the canvas
                    // without keeping its aspect ratio.
                    val scaleFactorX = (canvas.width.toFloat()) / (movie!!.width())
                    val scaleFactorY = (canvas.height.toFloat()) / (movie!!.height())
                    scale(scaleFactorX, scaleFactorY)

                    movie!!.draw(this, 0f, 0f)

                    restore()
                }
                invalidate()



            } else {
                drawBackground(canvas)
                // Complications are hidden in ambient mode. An analog face gets the ambient hands,
                // and then drawWatchFace also draws the normal hour and minute hands on top; a
                // digital face has no hands and shows only its time and date.
                if (!mAmbient) {
                    if (complication_status) {

                        drawComplications(canvas, now)
                    }

                } else if (!isDigital) {
                    drawAmbientWatchFace(canvas)
                }
                Log.e("app", "  isAnalog::" + isDigital)

                if (!isDigital) {

                    drawWatchFace(canvas)
                } else {
                    drawDigitalWatchFace(canvas)
                }
                // The overlay and shortcuts are drawn last so they sit on top, and only in
                // interactive mode.
                if (shortCut_status && !mAmbient) {

                    canvas.drawBitmap(mOverlayBitmap, 0f, 0f, null)
                    lionAppShortCut.drawShortCut(
                            canvas,
                            shortcutPaint,
                            isBottom,
                            isDigital
                    )

                }
            }


        }


        /**
         * Rotations accumulate between save and restore, so the minute hand turns by its
         * difference from the hour angle. Calendar.HOUR runs 0 to 11; 3:30 gives hours 3 * 30 + 15
         * = 105 degrees and minutes 180 degrees.
         */
        private fun drawAmbientWatchFace(canvas: Canvas) {

            /*
         * These calculations reflect the rotation in degrees per unit of time, e.g.,
         * 360 / 60 = 6 and 360 / 12 = 30.
         */
            val minutesRotation = mCalendar.get(Calendar.MINUTE) * 6f
            val hourHandOffset = mCalendar.get(Calendar.MINUTE) / 2f
            val hoursRotation =
                    mCalendar.get(Calendar.HOUR) * 30 + hourHandOffset

            canvas.save()

            canvas.rotate(
                    hoursRotation,
                    mCenterX,
                    mCenterY
            )
            // The top-left is chosen so the point hourAmbientOffSet pixels above the hand's bottom
            // edge lands on the screen center, the rotation pivot; the minute hand has no offset,
            // so its bottom edge sits on the center.
            canvas.drawBitmap(
                    mAmbientHourBitmap,
                    (width / 2).toFloat() - (mAmbientHourBitmap.width / 2),
                    (height / 2).toFloat() - (mAmbientHourBitmap.height - hourAmbientOffSet),
                    mHourPaint
            )

            canvas.rotate(minutesRotation - hoursRotation, mCenterX, mCenterY)
            canvas.drawBitmap(
                    mAmbientMinuteBitmap,
                    (width / 2).toFloat() - (mAmbientMinuteBitmap.width / 2),
                    (height / 2).toFloat() - (mAmbientMinuteBitmap.height),
                    mMinutePaint
            )

            canvas.restore()

        }

        /**
         * One tap may trigger both a shortcut and a complication, since both checks run.
         * Complication taps are tested even in ambient mode, and every tap type ends in a redraw.
         */
        override fun onTapCommand(tapType: Int, x: Int, y: Int, eventTime: Long) {
            super.onTapCommand(tapType, x, y, eventTime)

            when (tapType) {
                // The user has completed the tap gesture.
                WatchFaceService.TAP_TYPE_TAP -> {
                    if (shortCut_status && !mAmbient) {
                        lionAppShortCut.checkAndExecuteInteractivity(
                                x, y,
                                isDigital, isBottom
                        )
                    }
                    if (complication_status) {
                        val tappedComplicationId = getTappedComplicationId(x, y)

                        // -1 means no visible slot with active data contains the point.
                        if (tappedComplicationId != -1) {
                            onComplicationTap(tappedComplicationId)
                        }

                    }
                }

            }

            invalidate()
        }

        /**
         * In ambient mode the ambient background is scaled to the canvas size without filtering
         * and drawn in place of the interactive background.
         */
        private fun drawBackground(canvas: Canvas) {
            if (mAmbient) {
                mAmbientBackgroundBitmap = Bitmap.createScaledBitmap(mAmbientBackgroundBitmap, canvas.width, canvas.height, false)
                canvas.drawBitmap(mAmbientBackgroundBitmap, 0f, 0f, Paint())

            } else {
                Log.e("app", "  drawBitmap::")

                canvas.drawBitmap(mBackgroundBitmap, 0f, 0f, mBackgroundPaint)
            }
        }

        /**
         * Seconds include milliseconds for a smooth sweep: 10:15:30.500 gives 183 degrees for
         * seconds, 90 for minutes and 10 * 30 + 7.5 = 307.5 for hours. Each rotate is relative to
         * the previous one because the canvas state accumulates until restore.
         */
        private fun drawWatchFace(canvas: Canvas) {
            /*
         * These calculations reflect the rotation in degrees per unit of time, e.g.,
         * 360 / 60 = 6 and 360 / 12 = 30.
         */
            val seconds = (mCalendar.get(Calendar.SECOND) + mCalendar.get(Calendar.MILLISECOND) / 1000f)
            val secondsRotation = seconds * 6f

            val minutesRotation = mCalendar.get(Calendar.MINUTE) * 6f

            val hourHandOffset = mCalendar.get(Calendar.MINUTE) / 2f
            val hoursRotation = mCalendar.get(Calendar.HOUR) * 30 + hourHandOffset

            canvas.save()

            canvas.rotate(hoursRotation, mCenterX, mCenterY)

            // As with the ambient hands, each hand is positioned so its pivot offset lands on the
            // screen center before the rotation takes effect.
            canvas.drawBitmap(
                    mHourBitmap,
                    ((width / 2) - (mHourBitmap.width / 2)).toFloat(),
                    (height / 2).toFloat() - (mHourBitmap.height - hourOffSet),
                    mHourPaint
            )

            canvas.rotate(minutesRotation - hoursRotation, mCenterX, mCenterY)
            canvas.drawBitmap(
                    mMinuteBitmap,
                    ((width / 2) - (mMinuteBitmap.width / 2)).toFloat(),
                    (height / 2).toFloat() - (mMinuteBitmap.height - minuteOffSet),
                    mMinutePaint
            )

            /*
         * The seconds hand is drawn only in interactive mode.
         */
            if (!mAmbient) {
                canvas.rotate(secondsRotation - minutesRotation, mCenterX, mCenterY)

                canvas.drawBitmap(
                        mSecondBitmap,
                        ((width / 2) - (mSecondBitmap.width / 2)).toFloat(),
                        (height / 2).toFloat() - (mSecondBitmap.height - secondOffSet),
                        mSecondPaint
                )
            }

            canvas.restore()

        }

        /**
         * Draws the digital time and date, converting grid positions to pixels from the canvas
         * size. Time text is centered horizontally in the fixed box measured from placeholder
         * text, so changing digit widths do not move its center; the date is drawn left-aligned at
         * its point.
         */
        private fun drawDigitalWatchFace(canvas: Canvas) {


            Log.e("app", "  drawDigitalWatchFace::")
            val timeX = (canvas.width * x1 / 1024)
            val timeY = (canvas.height * y1 / 1024)
            val dateX = (canvas.width * x3 / 1024)
            val dateY = (canvas.height * y3 / 1024)
            val minuteX = (canvas.width * x2 / 1024)
            val minuteY = (canvas.height * y2 / 1024)

            Log.e("app", "  after scale y1::" + y1)
            Log.e("app", "  timeFontSize::" + timeFontSize)
            Log.e("app", "  dateFontSize::" + dateFontSize)
            // Text sizes are set again from the canvas width on every frame, so they follow the
            // canvas rather than the stored surface width.
            mTimeTextPaint.textSize = (canvas.width * timeFontSize / 1024).toFloat()
            mDateTextPaint.textSize = ((canvas.width) * dateFontSize / 1024).toFloat()

                 val datetimeStr: String
                    if (isBottom) {
                        val datetimeformat = SimpleDateFormat("hh:mm", Locale.getDefault())
                        datetimeStr = datetimeformat.format(mCalendar.time)
                    } else {
                        val datetimeformat = SimpleDateFormat("hh", Locale.getDefault())
                        datetimeStr = datetimeformat.format(mCalendar.time)
                    }

            if (isBottom) {
                /* Draw time . */
                val paint = Paint()
                    paint.color = Color.TRANSPARENT
                // The rectangle is drawn with a transparent paint and leaves no visible mark; it
                // only supplies the box center. Example: left 40 and width 200 give centerX 140,
                // so 180-pixel text is translated to x 50.
                val rectF: Rect = Rect(timeX.toInt(), timeY.toInt(), (timeX + dynamic_bottom_width).toInt(), (dynamic_bottom_height + timeY).toInt())
                Log.e("drawDigitalWatchFace", "drawDigitalWatchFace: " + dynamic_bottom_width + "____" + dynamic_bottom_height)
                canvas.drawRect(
                        rectF,
                    paint
                )

                dynamicLayout_bottom = DynamicLayout(
                        datetimeStr,
                        mTimeTextPaint,
                        mTimeTextPaint.measureText(datetimeStr).toInt(),
                        Layout.Alignment.ALIGN_NORMAL,
                        0.0f,
                        0.0f,
                        false
                )

                // The layout is rebuilt each frame because its text changes; the translate puts
                // its top-left at the centered x and the grid y.
                var mainWidth = (rectF.centerX() - dynamicLayout_bottom.width / 2)

                Log.e(
                        "drawDigitalWatchFace",
                        "rect.centerX(): " + rectF.centerX() + "____" + dynamicLayout_bottom.width
                )

                canvas.save()
                canvas.translate(mainWidth.toFloat(), timeY)
                dynamicLayout_bottom.draw(canvas)
                canvas.restore()

            } else {
                val paint = Paint()
                paint.color = Color.TRANSPARENT
                val rectF: Rect = Rect(timeX.toInt(), timeY.toInt(), (timeX + dynamic_hour_width).toInt(), (dynamic_hour_height + timeY).toInt())

                canvas.drawRect(
                        rectF,
                        paint
                )

                dynamicLayout_hour = DynamicLayout(
                        datetimeStr,
                        mTimeTextPaint,
                        mTimeTextPaint.measureText(datetimeStr).toInt(),
                        Layout.Alignment.ALIGN_NORMAL,
                        0.0f,
                        0.0f,
                        false
                )

                var mainWidth2 = (rectF.centerX() - dynamicLayout_hour.width / 2)
                Log.e(
                        "drawDigitalWatchFace",
                        "rect.centerX(): " + rectF.centerX() + "____" + dynamicLayout_hour.width
                )
                canvas.save()
                canvas.translate(mainWidth2.toFloat(), timeY)
                dynamicLayout_hour.draw(canvas)
                canvas.restore()

            }

            // Minutes get their own block only in the non-bottom layout; in the bottom layout they
            // are already part of the "hh:mm" line.
            if (!isBottom) {
                val datetimeformat = SimpleDateFormat("mm", Locale.getDefault())
                val dateminStr = datetimeformat.format(mCalendar.time)

                val paint = Paint()
                paint.color = Color.TRANSPARENT
                val rectF: Rect = Rect(minuteX.toInt(), minuteY.toInt(), (minuteX + dynamic_min_width).toInt(), (dynamic_min_height + minuteY).toInt())

                canvas.drawRect(
                        rectF,
                        paint
                )

                dynamicLayout_min = DynamicLayout(
                        dateminStr,
                        mTimeTextPaint,
                        mTimeTextPaint.measureText(dateminStr).toInt(),
                        Layout.Alignment.ALIGN_NORMAL,
                        0.0f,
                        0.0f,
                        false
                )

                var mainWidth3 = (rectF.centerX() - dynamicLayout_min.width / 2)
                Log.e(
                        "drawDigitalWatchFace",
                        "rect.centerX(): " + rectF.centerX() + "____" + dynamicLayout_min.width
                )
                canvas.save()
                canvas.translate(
                        mainWidth3.toFloat(),
                        minuteY
                )
                dynamicLayout_min.draw(canvas)
                canvas.restore()

            }


            /* Draw Date */
            val datecomformat = SimpleDateFormat("MMM,EE dd", Locale.getDefault())
            // The format gives the abbreviated month, a comma, the abbreviated weekday and the
            // day, in the default locale.
            val datecomStr: String = datecomformat.format(mCalendar.time)

            val dateLayout = DynamicLayout(
                    datecomStr,
                    mDateTextPaint,
                    mDateTextPaint.measureText(datecomStr).toInt(),
                    Layout.Alignment.ALIGN_NORMAL,
                    0.0f,
                    0.0f,
                    false
            )
            canvas.save()
            canvas.translate(
                    dateX,
                    dateY
            )
            dateLayout.draw(canvas)
            canvas.restore()

        }

        /**
         * The time zone receiver is kept only while visible, so on becoming visible the zone is
         * read again in case it changed meanwhile; the timer is then started or stopped for the
         * new state.
         */
        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)

            if (visible) {
                registerReceiver()
                /* Update time zone in case it changed while we weren't visible. */
                mCalendar.timeZone = TimeZone.getDefault()
                invalidate()
            } else {
                unregisterReceiver()

            }

            /* Check and trigger whether or not timer should be running (only in active mode). */
            updateTimer()
        }

        /**
         * Passes the screen shape and the current size and scale so the shortcut helper can place
         * its touch areas, then places the complication slots again. insets is dereferenced with
         * !!.
         */
        override fun onApplyWindowInsets(insets: WindowInsets?) {
            super.onApplyWindowInsets(insets)

            Log.e("heckAndExecute", "ApplyWindowInsets___: " + scale + "____" + width + "____" + height)
            lionAppShortCut.setTouchAreaPositions(insets!!.isRound, scale, width, height)
            drawComplicationsBGView()

        }

        /**
         * The flag makes repeated calls harmless, and the matching unregister skips the call
         * Context.unregisterReceiver would reject with IllegalArgumentException for a receiver
         * that is not registered.
         */
        private fun registerReceiver() {
            if (mRegisteredTimeZoneReceiver) {
                return
            }
            mRegisteredTimeZoneReceiver = true
            val filter = IntentFilter(Intent.ACTION_TIMEZONE_CHANGED)
            this@RenveNia.registerReceiver(mTimeZoneReceiver, filter)
        }

        private fun registerAnimationReceiver() {
            if (mRegisteredAnimationReceiver) {
                return
            }
            mRegisteredAnimationReceiver = true
            // The action is the package name plus ".BG_CHANGE", the action the listener service
            // broadcasts; LocalBroadcastManager delivers it only inside this process.
            val filter = IntentFilter(packageName + ".BG_CHANGE")
            LocalBroadcastManager.getInstance(this@RenveNia)
                    .registerReceiver(mAnimationReceiver, filter)
        }

        private fun unregisterReceiver() {
            if (!mRegisteredTimeZoneReceiver) {
                return
            }
            mRegisteredTimeZoneReceiver = false
            this@RenveNia.unregisterReceiver(mTimeZoneReceiver)
        }

        private fun unregisterAnimationReceiver() {
            if (!mRegisteredAnimationReceiver) {
                return
            }
            mRegisteredAnimationReceiver = false
            LocalBroadcastManager.getInstance(this@RenveNia)
                    .unregisterReceiver(mAnimationReceiver)
        }

        /**
         * Starts/stops the [.mUpdateTimeHandler] timer based on the state of the watch face.
         */
        private fun updateTimer() {
            // Removing first means at most one chain of timer messages is pending.
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME)
            if (shouldTimerBeRunning()) {
                mUpdateTimeHandler.sendEmptyMessage(MSG_UPDATE_TIME)
            }
        }

        /**
         * Returns whether the [.mUpdateTimeHandler] timer should be running. The timer should
         * only run in active mode.
         */
        private fun shouldTimerBeRunning(): Boolean {
            return isVisible && !mAmbient
        }

        /**
         * Handle updating the time periodically in interactive mode.
         */
        fun handleUpdateTimeMessage() {
            invalidate()
            if (shouldTimerBeRunning()) {
                val timeMs = System.currentTimeMillis()
                val delayMs = (INTERACTIVE_UPDATE_RATE_MS - timeMs % INTERACTIVE_UPDATE_RATE_MS)
                mUpdateTimeHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, delayMs)
            }
        }

        /**
         * Handles BG_CHANGE. With LOADING true, the loading flag becomes the inverse of
         * STOPLOADING, so a start broadcast shows the GIF and a stop broadcast hides it. Any other
         * broadcast triggers a full reload.
         */
        inner class MessageReceiver : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                var doneLoading = intent.getBooleanExtra("STOPLOADING", false)
                var loading = intent.getBooleanExtra("LOADING", false)
                if (loading) {
                   isInProcess = !doneLoading
                    invalidate()
                } else {
                    isInProcess = false
                    // The flags are read before updateWatchFace, which branches on isDigital;
                    // updateComplications runs after it because it uses the reloaded font path,
                    // color and layout sizes.
                    isDigital = sharedPreferences!!.getBoolean("watch_type_digital", false)
                    isOnlyShotcut = sharedPreferences?.getBoolean("only_shortcut", false)!!
                    complication_status =
                            sharedPreferences!!.getBoolean("toggle_button_complication_status", false)
                    shortCut_status =
                            sharedPreferences!!.getBoolean("toggle_button_status", false)
                    updateWatchFace()

                    updateComplications()
                    lionAppShortCut.getCurrentValue()
                    invalidate()

                    // The reply is "done" followed by the only_shortcut value, for example
                    // "donefalse" after a full data update.
                    var element = "done"
                    element += isOnlyShotcut

                    val gClient = GoogleApiClient.Builder(this@RenveNia).addApi(Wearable.API).build()
                    // blockingConnect and await() block, so they run on a new thread. The
                    // connection waits at most 1000 ms, the reply goes only to the first connected
                    // node, and nothing is sent if no node is connected.
                    Thread(Runnable {
                        gClient.blockingConnect(1000, TimeUnit.MILLISECONDS)
                        val result = Wearable.NodeApi.getConnectedNodes(gClient).await()
                        val nodes = result.nodes

                        if (nodes.isNotEmpty()) {
                            val nodeId = nodes[0].id
                            val sendResult = Wearable.MessageApi.sendMessage(gClient, nodeId, "/message_path", element.toByteArray()).await()
                            sendResult.status.isSuccess

                        }
                        gClient.disconnect()
                    }).start()


                    log(this@RenveNia, "wear", "mAnimationReceiver received message")
                }



            }
        }

    }


    companion object {
        private val INTERACTIVE_UPDATE_RATE_MS: Int = 1

        /**
         * Slot IDs. They key both SparseArrays and are passed to setActiveComplications, and
         * COMPLICATION_IDS fixes the left, right, center order used for styling, drawing and tap
         * tests.
         */
        private val LEFT_COMPLICATION_ID = 0
        private val RIGHT_COMPLICATION_ID = 1
        private val CENTER_COMPLICATION_ID = 2
        /**
         * Gives retrieveInitialComplicationsData the slot ID array for the provider query.
         */
        val complicationIds: IntArray
            get() = COMPLICATION_IDS

        // Unique IDs for each complication.
        private val COMPLICATION_IDS = intArrayOf(LEFT_COMPLICATION_ID, RIGHT_COMPLICATION_ID, CENTER_COMPLICATION_ID)

    }
}
