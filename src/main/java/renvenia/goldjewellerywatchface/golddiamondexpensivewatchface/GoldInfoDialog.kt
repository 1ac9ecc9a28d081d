/*
 * Keeps a separate, non-cancelable AlertDialog built in init from the info_dialog binding.
 * showDialog and closeDialog act on that inner dialog rather than on this instance. The close text
 * is the only in-dialog control, and it dismisses it.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.databinding.InfoDialogBinding

class GoldInfoDialog(private val context: Context) : AlertDialog(context) {

    private lateinit var binding: InfoDialogBinding
    private var alertDialog: AlertDialog? = null

    init {
        val builder = AlertDialog.Builder(context, R.style.CommonDialogStyle)
        binding = InfoDialogBinding.inflate(LayoutInflater.from(context))
        builder.setView(binding.root)

        alertDialog = builder.create()
        alertDialog!!.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        // Back presses and outside touches leave the dialog open, so it ends only through txtClose
        // or closeDialog.
        alertDialog!!.setCancelable(false)
        alertDialog!!.setCanceledOnTouchOutside(false)

        binding.txtClose.setOnClickListener {
            alertDialog!!.dismiss()
        }
    }

    fun showDialog() {
        if (alertDialog != null) {
            alertDialog!!.show()
        }
    }

    /**
     * The isShowing check makes a call on a hidden dialog do nothing.
     */
    fun closeDialog() {
        if (alertDialog != null) {
            if (alertDialog!!.isShowing) {
                alertDialog!!.dismiss()
            }
        }
    }

}
