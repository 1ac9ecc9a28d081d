/*
 * Wraps a non-cancelable loading dialog that init builds from LoadingDialogBinding. showDialog,
 * closeDialog and getDialog all act on that inner dialog rather than on this AlertDialog instance
 * itself, and the layout's cancel view closes it.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.service

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.R
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.databinding.LoadingDialogBinding

class GoldLoadingDialog(context: Context) : AlertDialog(context) {
    private val binding = LoadingDialogBinding.inflate(LayoutInflater.from(context))
    private var alertDialog: AlertDialog? = null

    init {
        alertDialog =
            AlertDialog.Builder(context, R.style.CommonDialogStyle).setView(binding.root).create()
        // The transparent window background leaves only the inflated layout visible.
        alertDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Neither the back key nor a tap outside closes it, so closeDialog or the cancel view are
        // the only ways out.
        alertDialog!!.setCancelable(false)
        alertDialog!!.setCanceledOnTouchOutside(false)
        binding.cancel.setOnClickListener { closeDialog() }
    }

    fun getDialog(): AlertDialog? {
        return alertDialog
    }

    fun showDialog() {
        alertDialog?.show()
    }

    fun closeDialog() {
        if (alertDialog != null) {
            // Dismisses only while showing, so repeated calls do nothing.
            if (alertDialog!!.isShowing) {
                alertDialog?.dismiss()
            }
        }
    }
}
