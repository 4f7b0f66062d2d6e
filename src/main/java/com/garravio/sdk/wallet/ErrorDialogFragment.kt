/*
 * Shows a non-cancelable error dialog with an optional title, an optional description and one
 * positive button. Callers set the three text fields before the dialog is shown. onCreate restores
 * them after recreation, and onSaveInstanceState writes them back under the companion keys, so the
 * texts survive configuration changes. onCreateView inflates the layout, binds the texts, tints
 * the button from the activity-scoped SettingsViewModel's button style and passes clicks to
 * PositiveClickListener. onStart then sizes the window to 80% of the screen width.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.wallet.ui.ActivityCallbackAdapter
import app.wallet.ui.PositiveClickListener
import app.wallet.ui.R
import app.wallet.ui.WalletViewModelFactory

class ErrorDialogFragment : DialogFragment() {
    /**
     * Scoped to the host activity, so the button style comes from the view model that the activity
     * holds.
     */
    private val viewModel by activityViewModels<SettingsViewModel> { WalletViewModelFactory(this) }

    /**
     * Assigned in onCreateView, and the lazy views below must not be read before that or the
     * lateinit access throws.
     */
    private lateinit var root: View
    private val titleView by lazy {
        root.findViewById<TextView>(R.id.title_text)
    }
    private val descriptionView by lazy {
        root.findViewById<TextView>(R.id.description)
    }
    private val positiveButton by lazy {
        root.findViewById<TextView>(R.id.dialog_positive_btn)
    }

    var dialogListener: ActivityCallbackAdapter? = null
    var positiveButtonText: String? = null
    var titleText: String? = null
    var descriptionText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only after recreation. Saved values override any texts set on the new instance, and
        // a missing key gives null.
        savedInstanceState?.let {
            positiveButtonText = it.getString(KEY_POSITIVE_TEXT)
            titleText = it.getString(KEY_TITLE_TEXT)
            descriptionText = it.getString(KEY_DESCRIPTION_TEXT)
        }
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)
        // Back press and outside touches cannot dismiss the dialog, so it stays until it is
        // dismissed from code.
        this.isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(R.layout.dialog_error, container, false)

        /* set button color from the theme */
        viewModel.buttonStyle.observe(this.viewLifecycleOwner) { buttonStyle ->
            buttonStyle?.let {
                // Color.parseColor throws IllegalArgumentException on a color string it cannot
                // parse, here and for the text color below.
                DrawableCompat.setTint(
                    positiveButton.background,
                    Color.parseColor(it.button.backgroundColor)
                )
                positiveButton.setTextColor(Color.parseColor(it.button.textColor))
            }
        }

        // A null text hides its view so the layout collapses, while an empty string still shows an
        // empty view.
        if (titleText == null) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = titleText
        }

        if (descriptionText == null) {
            descriptionView.visibility = View.GONE
        } else {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = descriptionText
        }

        // Without a text, the button keeps the label from the layout.
        positiveButtonText?.let { positiveButton.text = it }

        positiveButton.setOnClickListener(PositiveClickListener(this))
        return root
    }

    override fun onStart() {
        super.onStart()
        val metrics = resources.displayMetrics
        // For example, a screen 1080 pixels wide gives a dialog 864 pixels wide, and the height
        // wraps its content.
        val width = (metrics.widthPixels * 0.8).toInt()
        // The dialog exists by onStart. If the dialog or its window is null, nothing is resized.
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_POSITIVE_TEXT, positiveButtonText)
        outState.putString(KEY_TITLE_TEXT, titleText)
        outState.putString(KEY_DESCRIPTION_TEXT, descriptionText)
    }

    private companion object {
        const val KEY_POSITIVE_TEXT = "positive_button_text"
        const val KEY_TITLE_TEXT = "title_text"
        const val KEY_DESCRIPTION_TEXT = "description_text"
    }
}
