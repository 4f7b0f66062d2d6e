package com.torlanix.module.coupon.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * The web page where a member picks the store to exchange a point coupon at (plain: the page of its
 * "url" argument; the exchange's listeners come with the point-exchange parts).
 */
class CouponSelectStoreWebViewFragment : Fragment() {
    /** The URL the page shows now. */
    var currentUrl: String? = null
        private set

    private var webView: WebView? = null

    fun getWebView(): WebView? = webView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).also { view ->
            webView = view
            view.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String, favicon: android.graphics.Bitmap?) {
                    currentUrl = url
                }
            }
            arguments?.getString("url")?.let { currentUrl = it; view.loadUrl(it) }
        }
}
