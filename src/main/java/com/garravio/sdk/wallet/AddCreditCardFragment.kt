/*
 * Shows a provider's card-entry page in a full-screen web view with a centred progress spinner.
 * Its WalletHomeViewModel publishes loading and the page address. On first creation, the fragment
 * asks that model for the entry page of the provider named in "param3". Each new address is loaded
 * into the web view.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.wallet.ui.FragmentStoreProducer
import app.wallet.ui.WalletHomeViewModel
import app.wallet.ui.WalletViewModelFactory
import com.torlanix.R

/**
 * The add-card page: the card entry page of the provider named in "param3" (CardEntryProviderReference:
 * the wallet's own for "Default", else the one the wallet answers), shown in a web view.
 */
class AddCreditCardFragment : Fragment() {
    private val wallet by createViewModelLazy(SettingsViewModel::class, FragmentStoreProducer(this), factoryProducer = { WalletViewModelFactory(this) })
    /**
     * Built with the wallet view model and scoped to this fragment, so it lives as long as the
     * fragment does.
     */
    val homeModel by viewModels<WalletHomeViewModel> { viewModelFactory { initializer { WalletHomeViewModel(wallet) } } }

    lateinit var webView: WebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        webView = WebView(context)
        val progress = ProgressBar(context)
        // The spinner shows only while loading is true; false or null hides it.
        homeModel.loading.observe(viewLifecycleOwner) { progress.visibility = if (it == true) View.VISIBLE else View.GONE }
        // A null address is ignored, so the web view keeps whatever page it has.
        homeModel.cardUrl.observe(viewLifecycleOwner) { url -> url?.let { webView.loadUrl(it) } }
        observeViewModel(homeModel, wallet::updateToken)
        // Runs only when there is no saved state, so recreating the view does not request a second
        // entry page.
        if (savedInstanceState == null) CardEntryProviderReference(homeModel).invoke(requireArguments().getString("param3") ?: "Default")
        return FrameLayout(context).apply {
            setBackgroundColor(context.getColor(R.color.black_100))
            // Being clickable, the background consumes taps, so they do not reach views underneath
            // this fragment.
            isClickable = true
            addView(webView)
            // The spinner is added after the web view, so it draws on top of it, centred.
            addView(progress, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        }
    }
}

/** The add-card page under the name AddCardAction2 knows it by. */
typealias WalletActivityResult2 = AddCreditCardFragment
