package com.torlanix.module.coupon.web

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.coupon.listener.CouponDialogClickListener
import app.coupon.listener.ExchangePointCouponClickListener
import com.torlanix.R
import com.torlanix.module.coupon.service.CouponRepository
import config.AppConfig
import couponmodel.Coupon
import io.reactivex.disposables.CompositeDisposable

/**
 * The web page where a member picks the store to exchange a point coupon at (the page of its "url"
 * argument). The page hands the picked store over by loading [PICKED_PATH] with the store's id, outer
 * code and exchange code; the member confirms, and the points are exchanged for the coupon there.
 */
class CouponSelectStoreWebViewFragment : Fragment() {
    /** The URL the page shows now. */
    var currentUrl: String? = null
        private set

    private var webView: WebView? = null
    private var loadingView: ProgressBar? = null

    /** The point coupon being exchanged (kept in the arguments, so a recreated page has it). */
    val coupon: Coupon get() = requireArguments().getSerializable("coupon") as Coupon

    /** The member's key and the error log of the exchange call. */
    val requestHelper = CouponRepository.ApiContext()

    val disposables = CompositeDisposable()

    fun getWebView(): WebView? = webView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WebView(requireContext())
        webView = view
        view.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: android.graphics.Bitmap?) {
                currentUrl = url
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url
                if (url.path?.endsWith(PICKED_PATH) != true) return false
                confirmExchange(url)
                return true
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError?) {
                if (request.isForMainFrame) showReload()
            }
        }
        arguments?.getString("url")?.let { currentUrl = it; view.loadUrl(it) }
        loadingView = ProgressBar(requireContext()).apply { visibility = View.GONE }
        return FrameLayout(requireContext()).apply {
            addView(view)
            addView(loadingView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
            setBackgroundColor(android.graphics.Color.WHITE)
            isClickable = true
        }
    }

    /** Asks to exchange the coupon's points at the store the page picked. */
    private fun confirmExchange(picked: Uri) {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.coupon_exchange_at_store, coupon.exchangePoint, picked.getQueryParameter("exchangeCode")))
            .setPositiveButton(
                R.string.ok,
                ExchangePointCouponClickListener(
                    this,
                    coupon.pointCouponId,
                    picked.getQueryParameter("storeId")!!.toInt(),
                    picked.getQueryParameter("outerLocationCode").orEmpty(),
                    picked.getQueryParameter("exchangeCode"),
                ),
            )
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** The page did not load: offers to load it again. */
    private fun showReload() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.coupon_store_page_error)
            .setPositiveButton(R.string.coupon_store_page_reload, CouponDialogClickListener(this, 0))
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    fun showLoading() {
        loadingView?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingView?.visibility = View.GONE
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        /** The path the store page loads when the member has picked a store. */
        const val PICKED_PATH = "coupon/selectStore/picked"

        /** Opens the store page over [activity] to exchange [coupon]'s points at a store. */
        @JvmStatic
        fun open(activity: FragmentActivity, coupon: Coupon) {
            val url = "${AppConfig.apiHost}coupon/selectStore.html?shopId=${AppConfig.getShopId()}&pointCouponId=${coupon.pointCouponId}"
            val fragment = CouponSelectStoreWebViewFragment().apply {
                arguments = Bundle().apply { putString("url", url); putSerializable("coupon", coupon) }
            }
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit()
        }
    }
}
