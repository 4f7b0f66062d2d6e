package com.torlanix.module.shoppingcart.v2

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import app.shoppingcart.alipay.AliPayProcessor
import com.torlanix.activity.NyActionBarActivity
import jsevent.EventHandler
import jsexecutor.JsExecutor
import shoppingcart.wechatpay.WeChatPayHost

/**
 * The cart page: the shop's cart web page (the route's "url") in a web view, with the cart's pay
 * helpers: the page's JS-bridge events go to their handlers, the URLs it loads pass WeChat Pay HK's
 * overrider and AliPay HK's interceptor, its requests WeChat Pay HK's redirect interceptor, and the
 * back press WeChat Pay HK's handler before the page's history.
 */
class ShoppingCartV2Activity : NyActionBarActivity() {
    lateinit var webView: WebView
        private set
    private lateinit var weChatPay: WeChatPayHost
    private lateinit var aliPay: AliPayProcessor
    private lateinit var eventHandlers: List<EventHandler>

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        aliPay = AliPayProcessor(this, webView::loadUrl, webView::clearHistory)
        weChatPay = WeChatPayHost(this, webView::loadUrl, { webView.url }, webView::clearHistory)
        eventHandlers = listOf(aliPay.jsBridge, weChatPay.jsBridgeHandler)
        val executor = JsExecutor { webView.evaluateJavascript(it, null) }
        eventHandlers.forEach { it.setExecutor(executor) }
        webView.addJavascriptInterface(this, BRIDGE_NAME)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                weChatPay.urlOverrider.overrideUrl(request) || aliPay.urlInterceptor.overrideUrl(request)

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                weChatPay.redirectInterceptor.interceptRequest(request)
                return null
            }
        }
        onBackPressedDispatcher.addCallback(this) {
            if (!weChatPay.backPressHandler.handleBackNavigation()) {
                if (webView.canGoBack()) webView.goBack() else finish()
            }
        }
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    /**
     * The page's JS bridge: the handler of the event's bridge method and name parses its JSON and
     * answers (null: no answer); an event no handler takes is not answered.
     */
    @JavascriptInterface
    fun postMessage(method: String, eventName: String, json: String, id: String): String? {
        val handler = eventHandlers.firstOrNull { it.method?.name == method && it.getEventName() == eventName }
            ?: return null
        return handler.onResponse(handler.parse(json), id)
    }

    companion object {
        /** The name the page calls the bridge by. */
        const val BRIDGE_NAME = "AppBridge"
    }
}
