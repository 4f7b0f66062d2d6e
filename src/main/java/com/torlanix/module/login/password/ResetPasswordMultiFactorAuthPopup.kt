/*
 * Builds the dialog's view in code: a vertical LinearLayout holding a padded birthday TextView and
 * a cancel button, each wired to a listener that receives this dialog and the value 2.
 */
package com.torlanix.module.login.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.evlalin.PrivacyCheckClickListener
import app.evlalin.ResultPopupClickListener
import com.torlanix.R

/**
 * The password reset's second-factor step (its content comes with the login area): the birthday field opens
 * the date picker (ResultPopupClickListener 2), its close button closes it.
 */
class ResetPasswordMultiFactorAuthPopup : DialogFragment() {
    /**
     * Public and lateinit, set only in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var birthdayView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        birthdayView = TextView(context).apply {
            // setPadding takes pixels, so this spacing is not scaled for screen density.
            setPadding(32, 24, 32, 24)
            setOnClickListener(ResultPopupClickListener(this@ResetPasswordMultiFactorAuthPopup, 2))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(birthdayView)
            addView(Button(context).apply {
                setText(R.string.cancel)
                setOnClickListener(PrivacyCheckClickListener(this@ResetPasswordMultiFactorAuthPopup, 2))
            })
        }
    }
}
