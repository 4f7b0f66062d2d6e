package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment

/** The quick checkout's payment page: the payment URL of its arguments (QuickCheckoutWebFragmentArgs) in a web view. */
class QuickCheckoutWebFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply { arguments?.getString("url")?.let { loadUrl(it) } }
}
