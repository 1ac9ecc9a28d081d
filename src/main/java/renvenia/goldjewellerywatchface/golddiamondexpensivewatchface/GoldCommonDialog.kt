/*
 * Builds a custom two-button dialog from an inflated layout and shows it at once. It fills the
 * title, message and button labels, then links the buttons to an optional callback. Both functions
 * follow the same order: create, show, look up views, set text, attach listeners. They return the
 * dialog, which is already visible, so the caller can dismiss it later. Each button click reports
 * to the callback before dismissing.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

object GoldCommonDialog {

    fun showDialog(
        context: Context?,
        title: String?,
        msg: String?,
        pos: String?,
        neg: String?,
        negVisibility: Boolean,
        callBack: LogoDialogCallBack?
    ): Dialog {

        val builder = AlertDialog.Builder(context, R.style.CommonDialogStyle)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.custom_dialog_new, null)
        builder.setView(view)
        val dialog = builder.create()
        // The transparent window background lets the inflated layout's own drawing form the
        // visible shape in place of the default dialog frame.
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )

        // Showing happens before the views are filled. This works because the view was already
        // inflated and attached, so the text set below still updates the visible dialog.
        dialog.show()

        val txtTitle: TextView = view.findViewById(R.id.txt_title)
        val txtMsg: TextView = view.findViewById(R.id.txt_message)
        val txtNeg: TextView = view.findViewById(R.id.txt_neg)
        val txtPos: TextView = view.findViewById(R.id.txt_pos)

        txtTitle.text = title
        txtMsg.text = msg
        txtNeg.text = neg
        txtPos.text = pos

        // GONE rather than INVISIBLE, so a hidden negative button takes no space in the layout.
        if (negVisibility) {
            txtNeg.visibility = View.VISIBLE
        } else {
            txtNeg.visibility = View.GONE
        }

        // With a null callback the click still dismisses the dialog. With a callback, negative()
        // runs before the dismiss.
        txtNeg.setOnClickListener {
            callBack?.negative()
            dialog.dismiss()
        }
        txtPos.setOnClickListener {
            callBack?.positive()
            dialog.dismiss()
        }

        return dialog
    }

    /**
     * Same flow as showDialog but inflates custom_dialog_new_1, which also holds a cancel image.
     */
    fun showDialogVer(
        context: Context?,
        title: String?,
        msg: String?,
        pos: String?,
        neg: String?,
        negVisibility: Boolean,
        callBack: LogoDialogCallBack?
    ): Dialog {

        val builder = AlertDialog.Builder(context, R.style.CommonDialogStyle)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.custom_dialog_new_1, null)
        builder.setView(view)
        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )

        dialog.show()

        val cancel: ImageView = view.findViewById(R.id.cancel)
        val txtTitle: TextView = view.findViewById(R.id.txt_title)
        val txtMsg: TextView = view.findViewById(R.id.txt_message)
        val txtNeg: TextView = view.findViewById(R.id.txt_neg)
        val txtPos: TextView = view.findViewById(R.id.txt_pos)

        txtTitle.text = title
        txtMsg.text = msg
        txtNeg.text = neg
        txtPos.text = pos

        if (negVisibility) {
            txtNeg.visibility = View.VISIBLE
        } else {
            txtNeg.visibility = View.GONE
        }

        txtNeg.setOnClickListener {
            callBack?.negative()
            dialog.dismiss()
        }
        txtPos.setOnClickListener {
            callBack?.positive()
            dialog.dismiss()
        }
        // The cancel image closes the dialog without calling either callback method.
        cancel.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }


    interface LogoDialogCallBack {
        fun positive()
        fun negative()
    }
}
