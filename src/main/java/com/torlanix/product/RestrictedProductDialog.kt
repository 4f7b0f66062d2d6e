/*
 * Shows the age-restriction alert for restricted products and keeps one shared flag recording that
 * the user confirmed. The three public LiveData fields all refer to the same private
 * MutableLiveData, so setting any of them changes all. showRestrictedDialogDefault and show wrap
 * the base dialog so a positive click first sets the flag to true, then calls the caller's
 * listener.
 */
package com.torlanix.product

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import config.AppConfig
import resources.ColorIds
import res.R_strings
import theme.ThemeManager

object RestrictedProductDialog {

    /**
     * Starts false and, living in an object, is shared by every caller.
     */
    private val restrictedState = MutableLiveData(false)
    val restrictedStateAlias: MutableLiveData<Boolean> = restrictedState
    val confirmedState: MutableLiveData<Boolean> = restrictedState
    val isConfirmed: MutableLiveData<Boolean> = restrictedState

    /**
     * Lets Java callers omit the negative listener, which by default only dismisses the dialog.
     */
    @JvmOverloads
    fun showRestrictedDialog(
        context: Context,
        positiveListener: DialogInterface.OnClickListener?,
        negButtonClickedListener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
    ): AlertDialog {
        val ageConfirmPositive = context.getString(R_strings.restricted_product_btn_adult_enter)
        val ageConfirmNegative = context.getString(R_strings.restricted_product_btn_underage_leave)

        val alertDialog = AlertDialog.Builder(context).apply {
            setTitle(context.getString(R_strings.restricted_product))
            // Hong Kong gets its own message; the country code match ignores case.
            if (AppConfig.getCountryCode().equals("hk", ignoreCase = true)) {
                setMessage(context.getString(R_strings.restricted_product_wording_hk))
            } else {
                setMessage(context.getString(R_strings.restricted_product_wording))
            }
            // Wrapping tolerates a null listener: the button then only closes the dialog.
            setPositiveButton(ageConfirmPositive) { dialog, which -> positiveListener?.onClick(dialog, which) }
            setNegativeButton(ageConfirmNegative, negButtonClickedListener)
            // Back and outside taps cannot close it, so a button must be chosen.
            setCancelable(false)
        }.show()

        // Buttons exist only after show(), so their colours are set here.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            ?.setTextColor(ThemeManager.getInstance().themed(context.getColor(ColorIds.ui_default)))
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            ?.setTextColor(ThemeManager.getInstance().themed(context.getColor(ColorIds.ui_default)))

        return alertDialog
    }

    /** The age dialog; its positive button first records the confirmation, so it is not asked again. */
    fun showRestrictedDialogDefault(context: Context, positiveListener: DialogInterface.OnClickListener?): AlertDialog =
        showRestrictedDialog(context, DialogInterface.OnClickListener { dialog, which ->
            restrictedState.value = true
            positiveListener?.onClick(dialog, which)
        })

    fun show(context: Context, positiveListener: DialogInterface.OnClickListener?): AlertDialog =
        showRestrictedDialogDefault(context, positiveListener)
}
