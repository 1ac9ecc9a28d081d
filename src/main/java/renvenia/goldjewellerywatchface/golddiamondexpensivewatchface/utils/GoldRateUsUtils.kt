package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.utils

import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import inapp.apprating.ratingdialog.RateUsDialog
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.R

/**
 * Builds the rate-us dialog with the app's stars and colours; callers then decide with check()
 * whether it shows.
 */
object GoldRateUsUtils {

    fun initRating(context: Context): RateUsDialog {
        val rateUsDialog = RateUsDialog(context, object : RateUsDialog.CallBackListener {
            override fun onComplete() {
                Log.d("GoldRateUsUtils", "review flow complete")
            }

            override fun onSuccess() {
                Log.d("GoldRateUsUtils", "review flow shown")
            }

            override fun onFailure() {
                Log.d("GoldRateUsUtils", "review flow failed")
            }
        })
        rateUsDialog.setEmptyStar(ContextCompat.getDrawable(context, R.drawable.empty_star))
        rateUsDialog.setFillStar(ContextCompat.getDrawable(context, R.drawable.fill_star))
        rateUsDialog.setCardBGColor(ContextCompat.getColor(context, R.color.dialog_bg))
        rateUsDialog.setMessageTextColor(ContextCompat.getColor(context, R.color.text_color_rate_msg))
        return rateUsDialog
    }
}
