/*
 * Builds the privacy dialog in code and fills its text from a view model. onCreateView makes the
 * policy text, the agree box and two buttons, then runs the box's click listener once on the box.
 * onViewCreated observes the view model's HTML and starts the load in lifecycleScope. The view
 * model is made on first use, with a factory holding a repository for the shop id from AppConfig.
 */
package com.torlanix.brivanor.evlalin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.evlalin.LineBindingPrivacyRepo
import app.evlalin.LineBindingPrivacyViewModel
import app.evlalin.PopupActionClickListener
import app.evlalin.PrivacyPopupClickListener
import app.evlalin.PrivacyPolicyLoadJob
import app.evlalin.PrivacyPolicyViewModelFactory
import com.torlanix.R
import config.AppConfig
import kotlinx.coroutines.launch

/**
 * The LINE-binding privacy policy: its text (loaded from the backend), the "I agree" box and the
 * two buttons, which run what the opener hands in (PrivacyPopupClickListener 0 and
 * PopupActionClickListener 0). The box starts cleared and the first button greyed out; ticking the
 * box makes the button usable, clearing it greys it out again (PrivacyCheckClickListener 0).
 */
class LineBindingPrivacyDialog : DialogFragment() {
    var onFirstButtonClick: (() -> Unit)? = null
    var onSecondButtonClick: (() -> Unit)? = null
    lateinit var policy: TextView
    lateinit var checkBox: CheckBox
    lateinit var positiveBtn: Button
    lateinit var negativeBtn: Button

    /**
     * Built on first read, which is the observe call in onViewCreated. ViewModelProvider then
     * returns the stored instance for this fragment, so the factory is used only when none exists
     * yet.
     */
    val viewModel: LineBindingPrivacyViewModel by lazy {
        ViewModelProvider(this, PrivacyPolicyViewModelFactory(LineBindingPrivacyRepo(AppConfig.getShopId())))[LineBindingPrivacyViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        policy = TextView(context)
        checkBox = CheckBox(context).apply {
            setText(R.string.line_binding_privacy_agree)
            setOnClickListener(app.evlalin.PrivacyCheckClickListener(this@LineBindingPrivacyDialog, 0))
        }
        positiveBtn = Button(context).apply {
            setText(R.string.member_popup_confirm)
            setOnClickListener(PrivacyPopupClickListener(this@LineBindingPrivacyDialog, 0))
        }
        negativeBtn = Button(context).apply {
            setText(R.string.member_popup_cancel)
            setOnClickListener(PopupActionClickListener(this@LineBindingPrivacyDialog, 0))
        }
        // Calls the box's own click listener once directly, so the state it sets up is in place
        // before the dialog shows. The same listener then runs on each tap.
        app.evlalin.PrivacyCheckClickListener(this, 0).onClick(checkBox)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(policy)
            addView(checkBox)
            addView(positiveBtn)
            addView(negativeBtn)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // HtmlCompat.fromHtml with flag 0 (legacy mode) turns the loaded HTML into styled text.
        // The observer stops with the view.
        viewModel.htmlState.observe(viewLifecycleOwner) { policy.text = androidx.core.text.HtmlCompat.fromHtml(it, 0) }
        // lifecycleScope belongs to the fragment, not its view. The loaded text reaches policy
        // only through the observer above.
        lifecycleScope.launch { PrivacyPolicyLoadJob(true, viewModel).load() }
    }
}
