/*
 * Builds a promo-code entry dialog themed light or dark and checks the typed code against a fixed
 * expected string. All setup happens in the constructor, and show only displays the prepared
 * dialog. A text watcher enables Apply while the field holds any text. On Apply, an exact match
 * dismisses the dialog, shows a toast and calls the listener. A mismatch reveals the error view
 * and disables Apply until the text changes again.
 */
package myphoto.place.promocode

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import myphoto.place.promocode.databinding.PromoDialogViewBinding

/**
 * isDark is not kept as a field; it is read only while the init block picks styles and colors.
 */
class PromotionDialog(
    private val mContext: Context,
    private val myPromoCode: String,
    isDark: Boolean,
    private val listener: PromotionDialogListener
) {
    interface PromotionDialogListener {
        /**
         * Called only after an exact match, once the dialog has already been dismissed.
         */
        fun onPromoApplied()
    }

    private val dialog = Dialog(mContext)
    /**
     * Property initializers run in order before init, so the dialog and this binding both exist
     * when the init block reads them.
     */
    private val dialogBinding: PromoDialogViewBinding = PromoDialogViewBinding.inflate(dialog.layoutInflater)

    init {
        val window = dialog.window!!
        // A transparent window background leaves only the card's own background visible behind the
        // content.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.setContentView(dialogBinding.root)

        val edtPromoCode = dialogBinding.edtPromoCode

        // Replace the layout's EditText with one built on a themed context so the light/dark theme applies
        val viewText = edtPromoCode.text
        val params = edtPromoCode.layoutParams
        val group = edtPromoCode.parent as ViewGroup
        // Params and parent are read before removal; the replacement is appended with addView, so
        // it lands after the group's other children.
        group.removeView(edtPromoCode)
        val themeResId = if (isDark) R.style.EditTextTheme_Promo_dark else R.style.EditTextTheme_Promo_light
        val newEditText = EditText(ContextThemeWrapper(mContext, themeResId))
        newEditText.layoutParams = params
        newEditText.setText(viewText)
        // Copying the id keeps lookups by id working, but dialogBinding.edtPromoCode still points
        // to the removed view, so later code must use newEditText.
        newEditText.id = edtPromoCode.id
        ViewCompat.setBackground(newEditText, edtPromoCode.background)
        group.addView(newEditText)
        newEditText.hint = "Enter code here..."
        newEditText.setHintTextColor(ContextCompat.getColor(mContext, R.color.promotion_desc_hint))
        newEditText.typeface = ResourcesCompat.getFont(mContext, R.font.inter_medium)
        newEditText.setSingleLine()
        if (isDark) {
            newEditText.setTextColor(ContextCompat.getColor(mContext, R.color.promotion_edt_dark))
            dialogBinding.llParent.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.promotion_bg_dark))
            dialogBinding.txtTitle.setTextColor(ContextCompat.getColor(mContext, R.color.promotion_title_dark))
            dialogBinding.ivClose.setColorFilter(ContextCompat.getColor(mContext, R.color.promotion_close_dark), PorterDuff.Mode.SRC_IN)
            dialogBinding.descView.setTextColor(ContextCompat.getColor(mContext, R.color.promotion_desc_hint))
            dialogBinding.btnApply.setBackgroundResource(R.drawable.redeem_btn_dark)
        } else {
            newEditText.setTextColor(ContextCompat.getColor(mContext, R.color.promotion_edt_light))
            dialogBinding.llParent.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.promotion_bg_light))
            dialogBinding.txtTitle.setTextColor(ContextCompat.getColor(mContext, R.color.promotion_title_light))
            dialogBinding.ivClose.setColorFilter(ContextCompat.getColor(mContext, R.color.promotion_close_light), PorterDuff.Mode.SRC_IN)
            dialogBinding.descView.setTextColor(ContextCompat.getColor(mContext, R.color.promotion_desc_hint))
            dialogBinding.btnApply.setBackgroundResource(R.drawable.redeem_btn_light)
        }
        // The watcher is attached after setText, so copied layout text never fires it and Apply
        // starts disabled even when that text is non-empty.
        dialogBinding.btnApply.isEnabled = false
        newEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Any non-empty text counts, so a single space enables Apply.
                if (editable.toString().isNotEmpty()) {
                    dialogBinding.btnApply.isEnabled = true
                } else {
                    dialogBinding.btnApply.isEnabled = false
                }
            }
        })
        dialogBinding.ivClose.setOnClickListener {
            dialog.dismiss()
        }
        dialogBinding.btnApply.setOnClickListener {
            // The comparison is exact and case-sensitive with no trimming, so "abc " does not
            // match "abc".
            if (newEditText.text.toString() == myPromoCode) {
                dialog.dismiss()
                Toast.makeText(mContext, "Premium Activated Successfully.", Toast.LENGTH_SHORT)
                    .show()
                listener.onPromoApplied()
            } else {
                dialogBinding.errorView.visibility = View.VISIBLE
                // The next edit that leaves text re-enables Apply, but the watcher never hides the
                // error view again.
                dialogBinding.btnApply.isEnabled = false
                Toast.makeText(mContext, "Enter valid promotion code", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Reuses the one dialog built in init, so view state such as a shown error view carries over
     * between calls.
     */
    fun show() {
        dialog.show()
    }
}
