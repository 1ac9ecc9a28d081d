/*
 * Maps taps near the four corners of a watch face to launches of other apps, and draws each
 * corner's label along a curved path. The constructor loads the four corner choices from the app's
 * shared preferences and registers one GoldCheckInteractiveArea per corner in a map.
 * setTouchAreaPositions must then be called with the face geometry, because until then each area
 * is a zero-size box at the origin. A tap goes through checkAndExecuteInteractivity, which picks
 * the shortcut type for the hit corner, and then through executeInteractivity, which turns that
 * type into an explicit activity launch. Drawing uses cached corner fields, while tap handling
 * rereads preferences each time.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.shortcut

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.Log
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.R
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service.toast
import java.util.Locale

class GoldAppShortCut(context: Context) {

    private val KEY_SHORTCUT_BLEFT = "SHORTCUT_BLEFT"
    private val KEY_SHORTCUT_BRIGHT = "SHORTCUT_BRIGHT"
    private val KEY_SHORTCUT_TLEFT = "SHORTCUT_TLEFT"
    private val KEY_SHORTCUT_TRIGHT = "SHORTCUT_TRIGHT"
    /**
     * Keyed by each area's mKeyValue. The four keys are distinct, so the map holds one entry per
     * corner. HashMap iteration order is unspecified, which matters only if two boxes overlap.
     */
    private val mInteractiveAreas = HashMap<String, GoldCheckInteractiveArea>()
    var mShortcutTLeft: GoldCheckInteractiveArea =
        GoldCheckInteractiveArea(context, KEY_SHORTCUT_TLEFT)
    var mShortcutTRight: GoldCheckInteractiveArea =
        GoldCheckInteractiveArea(context, KEY_SHORTCUT_TRIGHT)
    var mShortcutBLeft: GoldCheckInteractiveArea =
        GoldCheckInteractiveArea(context, KEY_SHORTCUT_BLEFT)
    var mShortcutBRight: GoldCheckInteractiveArea =
        GoldCheckInteractiveArea(context, KEY_SHORTCUT_BRIGHT)
    private var mIsRound = false
    /**
     * Shortcut type for each corner; executeInteractivity handles types 1 to 10. The
     * getCurrentValue call in the constructor overwrites these starting values with the stored
     * ones, which use the same defaults.
     */
    var topLeft = 1
    var topRight = 2
    var bottomLeft = 3
    var bottomRight = 4
    private var mType = 0
    private var sharedPreferences: SharedPreferences
    private var editor: SharedPreferences.Editor
    /**
     * Scale last passed to setTouchAreaPositions, which drawShortCut reuses. Before that call it
     * is 0, which gives round insets of 10 and 5 pixels and square insets of 0.
     */
    var mScale = 0.0f
    var context: Context?

    init {
        Log.e("heckAndExecute", "init: ")
        this.context = context
        // The preferences file is named after the app_name string, so whatever writes the
        // tl/tr/bl/br_position keys has to use that same file name.
        sharedPreferences = context.getSharedPreferences(
            context.resources.getString(R.string.app_name), Context.MODE_PRIVATE
        )
        editor = sharedPreferences.edit()
        // Reads sharedPreferences, so it has to stay after the assignment above.
        getCurrentValue()
        // Registering an area replaces any earlier area with the same key.
        addShortcutInteractiveArea(mShortcutBLeft)
        addShortcutInteractiveArea(mShortcutBRight)
        addShortcutInteractiveArea(mShortcutTRight)
        addShortcutInteractiveArea(mShortcutTLeft)
    }


    /**
     * Builds an explicit ACTION_MAIN intent for the given component. FLAG_ACTIVITY_NEW_TASK is
     * required because startActivity is called on a plain Context. Any exception, such as the
     * component not existing, is caught and returned as false instead of escaping the tap handler.
     */
    private fun executeShortcutImpl(packageName: String, className: String): Boolean {
        val intent = Intent()
        intent.action = Intent.ACTION_MAIN
        intent.component = ComponentName(packageName, className)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context!!.startActivity(intent)
            true
        } catch (e: java.lang.Exception) {
            false
        }
    }

    /**
     * On failure the toast always says the app is not installed, whatever the cause.
     */
    private fun executeShortcut(packageName: String, className: String) {
        val success = executeShortcutImpl(packageName, className)
        if (!success) {
            context!!.toast("app not installed")
        }
    }

    /**
     * Chooses the Samsung or the other component name by whether Build.BRAND contains "samsung",
     * ignoring case. Types 5, 6 and 10 use one component on every device. A type outside 1 to 10,
     * such as the 11 set by checkAndExecuteInteractivity, matches no branch and launches nothing.
     */
    private fun executeInteractivity(type: Int) {
        val brand = Build.BRAND
        val isSamsung_device = brand.lowercase(Locale.ROOT).contains("samsung")
        when (type) {
            1 -> if (isSamsung_device) {
                executeShortcut(
                    "com.samsung.android.watch.alarm",
                    "com.samsung.android.watch.alarm.activity.AlarmMainActivity"
                )
            } else {
                executeShortcut(
                    "com.google.android.deskclock",
                    "com.google.android.deskclock.AlarmGatewayActivity"
                )
            }
            2 -> if (isSamsung_device) {
                executeShortcut(
                    "com.samsung.android.calendar",
                    "com.samsung.android.app.calendar.view.daily.DailyActivity"
                )
            } else {
                executeShortcut(
                    "com.google.android.wearable.app",
                    "com.google.android.clockwork.home.calendar.AgendaActivity"
                )
            }
            3 -> if (isSamsung_device) {
                executeShortcut(
                    "com.samsung.android.watch.findmyphone",
                    "com.samsung.android.watch.findmyphone.ui.main.ButterflyMainActivity"
                )
            } else {
                executeShortcut(
                    "com.google.android.gms",
                    "com.google.android.gms.mdm.RingMyPhoneActivity"
                )
            }
            4 -> if (isSamsung_device) {
                executeShortcut(
                    "com.samsung.android.watch.flashlight",
                    "com.samsung.android.watch.flashlight.FlashLightActivity"
                )
            } else {
                executeShortcut(
                    "com.google.android.clockwork.flashlight",
                    "com.google.android.clockwork.flashlight.FlashlightActivity"
                )
            }
            5 -> executeShortcut(
                "com.google.android.apps.maps",
                "com.google.android.apps.gmmwearable.ButterflyMainActivity"
            )
            6 -> executeShortcut(
                "com.android.vending",
                "com.google.android.finsky.wearmainactivity.WearMainActivity"
            )
            7 -> if (isSamsung_device) {
                executeShortcut(
                    "com.google.android.apps.wearable.settings",
                    "com.samsung.android.clockwork.settings.StMainSettingsActivity"
                )
            } else {
                executeShortcut(
                    "com.google.android.apps.wearable.settings",
                    "com.google.android.clockwork.settings.MainSettingsActivity"
                )
            }
            8 -> if (isSamsung_device) {
                executeShortcut(
                    "com.samsung.android.watch.stopwatch",
                    "com.samsung.android.watch.stopwatch.activity.StopwatchActivity"
                )
            } else {
                executeShortcut(
                    "com.google.android.deskclock",
                    "com.google.android.deskclock.StopwatchActivity"
                )
            }
            9 -> if (isSamsung_device) {
                executeShortcut(
                    "com.samsung.android.watch.timer",
                    "com.samsung.android.watch.timer.activity.TimerHomeActivity"
                )
            } else {
                executeShortcut(
                    "com.google.android.deskclock",
                    "com.google.android.deskclock.TimerGatewayActivity"
                )
            }
            10 -> executeShortcut(
                "com.google.android.apps.translate",
                "com.google.android.wearable.translate.ButterflyMainActivity"
            )
        }
    }


    private fun addShortcutInteractiveArea(gCheckInteractiveArea: GoldCheckInteractiveArea) {
        addInteractiveArea(gCheckInteractiveArea)
    }

    private fun addInteractiveArea(gCheckInteractiveArea: GoldCheckInteractiveArea) {
        mInteractiveAreas[gCheckInteractiveArea.mKeyValue] = gCheckInteractiveArea
    }

    fun getCurrentValue() {
        topLeft = sharedPreferences.getInt("tl_position", 1)
        topRight = sharedPreferences.getInt("tr_position", 2)
        bottomLeft = sharedPreferences.getInt("bl_position", 3)
        bottomRight = sharedPreferences.getInt("br_position", 4)
    }

    /**
     * Centres each corner's box scale*mul in from both edges of that corner, with a half-size of
     * 50*scale. For example, with a round face, scale 1 and a 454-pixel width, the top-right box
     * is centred at (254, 200) and covers x 204..304 and y 150..250.
     */
    fun setTouchAreaPositions(isRound: Boolean, scale: Float, width: Int, height: Int) {
        mIsRound = isRound
        mScale = scale
        if (isRound) {
            mShortcutTLeft.setTouchAreaPositions(
                scale * roundMul,
                scale * roundMul,
                scale,
                roundWid,
                0.5f
            )
            mShortcutTRight.setTouchAreaPositions(
                width - scale * roundMul,
                scale * roundMul,
                scale,
                roundWid,
                0.5f
            )
            mShortcutBLeft.setTouchAreaPositions(
                scale * roundMul,
                height - scale * roundMul,
                scale,
                roundWid,
                0.5f
            )
            mShortcutBRight.setTouchAreaPositions(
                width - scale * roundMul,
                height - scale * roundMul,
                scale,
                roundWid,
                0.5f
            )
        } else {
            // Square faces use a 150*scale inset instead of 200*scale, which brings the boxes
            // closer to the corners.
            mShortcutTLeft.setTouchAreaPositions(
                scale * squareMul,
                scale * squareMul,
                scale,
                squareWid,
                0.5f
            )
            mShortcutTRight.setTouchAreaPositions(
                width - scale * squareMul,
                scale * squareMul,
                scale,
                squareWid,
                0.5f
            )
            mShortcutBLeft.setTouchAreaPositions(
                scale * squareMul,
                height - scale * squareMul,
                scale,
                squareWid,
                0.5f
            )
            mShortcutBRight.setTouchAreaPositions(
                width - scale * squareMul,
                height - scale * squareMul,
                scale,
                squareWid,
                0.5f
            )
        }
    }

    /**
     * Returns true once a registered area contains the tap, after trying the launch, and false if
     * no area does. Only the first matching area in map order is handled. The isdigit/isBottom
     * rules are the same ones drawShortCut uses for showing labels. In digital mode, bottom-left
     * never launches, top-left launches only when isBottom is true, and bottom-right only when it
     * is false. Top-right always launches.
     */
    fun checkAndExecuteInteractivity(
        xPos: Int,
        yPos: Int,
        isdigit: Boolean,
        isBottom: Boolean
    ): Boolean {
        for ((_, gCheckInteractiveArea) in mInteractiveAreas) {
            Log.e("heckAndExecute", "isInTouchArea: " + gCheckInteractiveArea.isInTouchArea(xPos, yPos))
            if (gCheckInteractiveArea.isInTouchArea(xPos, yPos)) {
                Log.e("heckAndExecute", "CheckAndExecute: " + gCheckInteractiveArea.mKeyValue)
                val key = gCheckInteractiveArea.mKeyValue
                // 11 matches no shortcut type, so nothing gets launched
                when (key) {
                    "SHORTCUT_BLEFT" -> mType = if (!isdigit) {
                        // Preferences are reread on every tap, so a changed choice applies to taps
                        // even before getCurrentValue refreshes the fields used for the labels.
                        sharedPreferences.getInt(
                            "bl_position",
                            3
                        )
                    } else {
                        11
                    }
                    "SHORTCUT_TLEFT" -> {
                        mType = if (isdigit) {
                            if (isBottom) sharedPreferences.getInt(
                                "tl_position",
                                1
                            ) else 11
                        } else {
                            sharedPreferences.getInt(
                                "tl_position",
                                1
                            )
                        }
                    }
                    "SHORTCUT_TRIGHT" -> mType = sharedPreferences.getInt(
                        "tr_position",
                        2
                    )
                    "SHORTCUT_BRIGHT" -> mType = if (isdigit) {
                        if (isBottom) 11 else sharedPreferences.getInt(
                            "br_position",
                            4
                        )
                    } else {
                        sharedPreferences.getInt(
                            "br_position",
                            4
                        )
                    }
                    else -> {
                    }
                }
                // This still runs when mType is 11, which launches nothing, and the tap is
                // reported as handled.
                executeInteractivity(mType)
                return true
            }
        }
        return false
    }

    /**
     * Draws up to four labels on arcs of a circle inset from the canvas edge, using the cached
     * corner fields. The circle's bounding box is built from the canvas width alone, in both
     * directions.
     */
    fun drawShortCut(canvas: Canvas, textPaint: Paint?, isBottom: Boolean, isDigital: Boolean) {

        val width = canvas.width.toFloat()
        val canvasCenterX = canvas.width / 2f
        val canvasCenterY = canvas.height / 2f
        val scale = mScale
        // At scale 1, a round face gets insets of 42 pixels (top) and 23 pixels (bottom). Square
        // faces use negative insets, -10 and -20 at scale 1, which enlarge the circle past the
        // canvas so the arcs sit nearer the corners.
        val roundTopInset = 32.0f * scale + 10
        val roundBottomInset = 18.0f * scale + 5

        var topInset = -10.0f * scale
        var bottomInset = -20.0f * scale

        if (mIsRound) {
            topInset = roundTopInset
            bottomInset = roundBottomInset
        }

        // addArc angles are in degrees, clockwise from 3 o'clock, so 210..240 lies in the
        // upper-left and 300..330 in the upper-right.
        val pathTopLeft = Path()
        pathTopLeft.addArc(
            RectF(topInset, topInset, width - topInset, width - topInset),
            210.0f,
            30.0f
        )

        val pathTopRight = Path()
        pathTopRight.addArc(
            RectF(topInset, topInset, width - topInset, width - topInset),
            300.0f,
            30.0f
        )

        // The bottom arcs are built in the upper half and reach the bottom through the 180°
        // rotation below. For example, -30..-60 (330..300) becomes 150..120, which is lower-left.
        // Negative sweeps run each arc backwards, so the rotated text reads left to right instead
        // of upside down.
        val pathBottomLeft = Path()
        pathBottomLeft.addArc(
            RectF(bottomInset, bottomInset, width - bottomInset, width - bottomInset),
            -30.0f,
            -30.0f
        )

        val pathBottomRight = Path()
        pathBottomRight.addArc(
            RectF(bottomInset, bottomInset, width - bottomInset, width - bottomInset),
            -120.0f,
            -30.0f
        )

        // A value of 0 or below hides a corner. In digital mode, top-left is shown only when
        // isBottom is true.
        if (topLeft > 0) {
            if (isDigital) {
                if (isBottom) {
                    var s: String? = getShortCutType(topLeft)
                    if (s != null) {
                        // textPaint must be non-null whenever a label is drawn. The null check on
                        // s always passes, because getShortCutType returns an empty string for
                        // unknown types, and an empty string draws nothing.
                        canvas.drawTextOnPath(s, pathTopLeft, 0.0f, 0.0f, textPaint!!)
                    }
                }
            } else {
                var s: String? = getShortCutType(topLeft)
                if (s != null) {
                    canvas.drawTextOnPath(s, pathTopLeft, 0.0f, 0.0f, textPaint!!)
                }
            }
        }

        if (topRight > 0) {
            var s: String? = getShortCutType(topRight)
            if (s != null) {
                canvas.drawTextOnPath(s, pathTopRight, 0.0f, 0.0f, textPaint!!)
            }
        }

        // restore below undoes the rotation, so both bottom labels have to be drawn between save
        // and restore.
        canvas.save()
        canvas.rotate(180f, canvasCenterX, canvasCenterY)

        if (bottomRight > 0) {
            if (isDigital) {
                if (!isBottom) {
                    var s: String? = getShortCutType(bottomRight)
                    if (s != null) {
                        canvas.drawTextOnPath(s, pathBottomRight, 0.0f, 0.0f, textPaint!!)
                    }
                }
            } else {
                var s: String? = getShortCutType(bottomRight)
                if (s != null) {
                    canvas.drawTextOnPath(s, pathBottomRight, 0.0f, 0.0f, textPaint!!)
                }
            }
        }

        if (bottomLeft > 0) {

            if (!isDigital) {

                var s: String? = getShortCutType(bottomLeft)
                if (s != null) {
                    canvas.drawTextOnPath(s, pathBottomLeft, 0.0f, 0.0f, textPaint!!)
                }
            }

        }
        canvas.restore()

    }


    /**
     * Returns the label for a type, or an empty string for any other value. The leading spaces
     * shift each word along its arc.
     */
    private fun getShortCutType(type: Int): String {
        var textOnPath = ""
        when (type) {
            1 -> textOnPath = "     ALARM"
            2 -> textOnPath = "   CALENDAR"
            3 -> textOnPath = " FIND.PHONE"
            4 -> textOnPath = "     FLASH"
            5 -> textOnPath = "     G.MAPS"
            6 -> textOnPath = "     G.PLAY"
            7 -> textOnPath = "   SETTINGS"
            8 -> textOnPath = "  STOPWATCH"
            9 -> textOnPath = "     TIMER"
            10 -> textOnPath = " TRANSLATE"
        }
        return textOnPath
    }

    /**
     * Inset multipliers and touch half-sizes, each multiplied by scale in setTouchAreaPositions.
     */
    companion object {
        private const val squareMul = 150.0f
        private const val roundMul = 200.0f
        private const val squareWid = 50.0f
        private const val roundWid = 50.0f
    }
}
