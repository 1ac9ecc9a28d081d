/*
 * Holds one square tap target and tests whether a touch point falls inside it.
 * setTouchAreaPositions stores the centre and a half-size of size*scale, used for both width and
 * height, and isInTouchArea compares a point against that square.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.shortcut

import android.content.Context
import android.util.Log

open class GoldCheckInteractiveArea(context: Context, keyValue: String?) {
    private val mTPosX = -1.0f
    private val mTPosY = -1.0f
    var mKeyValue: String
    private var mPX = 0.0f
    private var mPY = 0.0f
    private var mTAreaH = 0.0f
    private var mTAreaW = 0.0f
    private var mIFactor = 1.0f
    private var scale = 0.0f

    protected var mContext: Context? = null
    /**
     * Edges are inclusive. With centre (200, 200) and half-size 50, a tap at (250, 150) is inside
     * and one at (251, 150) is not. Before setTouchAreaPositions runs, the box is the single point
     * (0, 0).
     */
    fun isInTouchArea(xPos: Int, yPos: Int): Boolean {
        Log.e("heckAndExecute", "test---isInTouchArea: " + xPos + "_____" + yPos)
        Log.e("heckAndExecute", "mTPosX: "+mTPosX )
        if (mTPosX == -1.0f) {
            val centerX = mPX
            val areaW = mTAreaW
            val left = centerX - areaW
            Log.e("heckAndExecute", "value: "+centerX+"____"+areaW+"___"+left+"___"+xPos.toFloat() )
            if (!(xPos.toFloat() > centerX + areaW || xPos.toFloat() < left)) {
                val centerY = mPY
                val areaH = mTAreaH
                return if (!(yPos.toFloat() <= centerY + areaH) || !(yPos.toFloat() >= centerY - areaH)) {
                    false
                } else {
                    true
                }
            }
            Log.e("heckAndExecute", "if: ")

            return false
        }
        val areaW = mTAreaW
        if (!(xPos.toFloat() > mTPosX + areaW || xPos.toFloat() < mTPosX - areaW)) {
            val centerY = mTPosY
            val areaH = mTAreaH
            return if (!(yPos.toFloat() <= centerY + areaH) || !(yPos.toFloat() >= centerY - areaH)) {
                false
            } else {
                true
            }
        }
        return false
    }

    fun setTouchAreaPositions(x: Float, y: Float, scale: Float, size: Float, factor: Float) {
        Log.e("heckAndExecute", "setTouchAreaPositions: "+x+"____"+y+"____"+size+"___"+factor )

        mIFactor = factor
        this.scale = scale
        mPX = x
        mPY = y
        mTAreaH = size * scale
        mTAreaW = mTAreaH
    }

    init {
        // A null key throws here, so every area gives GoldAppShortCut a non-null map key.
        mKeyValue = keyValue!!
    }
}
