/*
 * Exercises ShoppingCartV2Activity's web-view payment flows. openCart opens the cart through a
 * send-to-cart link from MainActivity, event feeds it bridge messages as the page's script would,
 * and override and shouldInterceptRequest call the web view client the way the web view would. The
 * wallet test follows a pay link out to another app and comes back by a return URL, and the Alipay
 * test sets the Hk channel property so the client takes over the pay page. The last test checks
 * that a cart item opens in the browser. The checks read the web view's last loaded URL and the
 * activity's started intents.
 */
package com.torlanix.module.shoppingcart.v2

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import app.shoppingcart.ui.ItemClickListener
import app.shoppingcart.ui.PresenterHolder
import android.webkit.WebResourceRequest
import androidx.appcompat.app.AlertDialog
import com.alipay.sdk.app.PayTask
import com.alipay.sdk.util.H5PayResultModel
import com.torlanix.MainActivity
import com.torlanix.web.WebViewContentActivity
import config.AppConfig
import link.LinkRouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class CartPaymentTest : AppTest() {

    /** The cart page as a send-to-cart link opens it from the main screen. */
    private fun openCart(): ShoppingCartV2Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Both !! throw if no link handler is set or the link does not resolve; executing the link
        // starts the cart activity from main, and that intent builds the cart.
        LinkRouterHolder.handler!!.resolveUrl("https://shop.torlanix.com/frontline/sendtocart?sendToCartCode=ab12")!!.execute(main)
        return Robolectric.buildActivity(ShoppingCartV2Activity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** The page's bridge event, as its script sends it. */
    private fun ShoppingCartV2Activity.event(name: String, json: String) {
        // The JavaScript interface registered under BRIDGE_NAME is the activity itself.
        val bridge = shadowOf(webView).getJavascriptInterface(ShoppingCartV2Activity.BRIDGE_NAME) as ShoppingCartV2Activity
        // Sent as the page's script would send it, with SetApp and a call id; the idle runs
        // whatever the bridge posts to the main thread.
        bridge.postMessage("SetApp", name, json, "1")
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    private fun ShoppingCartV2Activity.override(url: String): Boolean =
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(url)).also { shadowOf(Looper.getMainLooper()).idle() }

    private val ShoppingCartV2Activity.loaded get() = shadowOf(webView).lastLoadedUrl

    @Test
    fun weChatPayHkHandsThePayLinkToWeChatAndComesBackToTheReturnPage() {
        val cart = openCart()
        // The cart loads the send-to-cart page with the shop id added.
        assertEquals("https://www.torlanix.com/V2/FrontLine/SendToCart?sendToCartCode=ab12&shopId=1", cart.loaded)

        val returnUrl = "https://www.torlanix.com/V2/PayChannel/WechatPayHK/Return?o=7"
        cart.event("WeChatPayHK", """{"payUrl":"https://www.torlanix.com/V2/PayReady/Index?o=7","returnUrl":"$returnUrl"}""")
        // The event loads its payUrl and keeps its returnUrl for later.
        assertEquals("https://www.torlanix.com/V2/PayReady/Index?o=7", cart.loaded)

        // WeChat's pay link goes to the app that takes it; the shop's pages stay in the web view
        assertTrue(cart.override("weixin://wap/pay?prepayid=7"))
        val wechat = shadowOf(cart).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, wechat.action)
        assertEquals("weixin://wap/pay?prepayid=7", wechat.dataString)
        assertFalse(cart.override("https://www.torlanix.com/V2/ShoppingCart/Index"))

        // back on the pay-ready page with a return page waiting: it loads the return page
        cart.onBackPressedDispatcher.onBackPressed()
        // A back press on the pay-ready page loads the stored return URL instead of going back.
        assertEquals(returnUrl, cart.loaded)

        // the pay channel's return to the app's scheme loads its page and clears the history;
        // another scheme's, or another pay channel's, is left alone
        val back = "https://www.torlanix.com/V2/PayChannel/WechatPayHK/Return?o=8"
        for (other in listOf("other://PayChannelReturn?url=" + Uri.encode(back), "torlanix://PayChannelReturn?url=" + Uri.encode("https://www.torlanix.com/V2/PayChannel/AliPayHK/Return"))) {
            // Neither request is taken: the first uses another scheme, and the second points at
            // another pay channel's return page.
            shadowOf(cart.webView).webViewClient.shouldInterceptRequest(cart.webView, request(other))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(returnUrl, cart.loaded)
        shadowOf(cart.webView).webViewClient.shouldInterceptRequest(cart.webView, request("torlanix://PayChannelReturn?url=" + Uri.encode(back)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(back, cart.loaded)
        // The matching return loads the decoded page and clears the web view's history.
        assertTrue(shadowOf(cart.webView).wasClearHistoryCalled())

        // pay-ready page without a return page: the back press asks, OK shows the orders
        cart.event("WeChatPayHK", """{"payUrl":"https://www.torlanix.com/V2/PayReady/Index?o=9"}""")
        cart.onBackPressedDispatcher.onBackPressed()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(cart.getString(com.torlanix.R.string.pay_ready_back_press_msg), ask.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val orders = shadowOf(cart).nextStartedActivity
        assertEquals(WebViewContentActivity::class.java.name, orders.component!!.className)
        assertEquals("com.torlanix.base.router.args.MyTradesOrder", orders.getStringExtra("fragmentClassName"))
        // OK opens the orders page in WebViewContentActivity with the MyTradesOrder fragment, its
        // URL and no title.
        assertEquals(weburl.getMyTradesOrderUrl(null) to null, orders.getStringExtra("url") to orders.getStringExtra("title"))
    }

    @Test
    fun aliPayHkInterceptsThePayPageAndShowsTheResultOrTheOrders() {
        // outside the Hk channel the web view loads Alipay's page itself
        val twCart = openCart()
        twCart.event("AliPayHK", """{"result":"https://www.torlanix.com/V2/PayResult?o=4","url":"https://mclient.alipay.hk/gateway.do?o=4"}""")
        // Without the Hk channel, the client leaves the Alipay page to the web view even after the
        // bridge event.
        assertFalse(twCart.override("https://mclient.alipay.hk/gateway.do?o=4"))

        // Set before openCart so the new activity reads the Hk channel, and cleared in finally so
        // later tests see the default.
        System.setProperty(AppConfig.CHANNEL_PROPERTY, "Hk")
        try {
            val cart = openCart()
            val payPage = "https://mclient.alipay.hk/gateway.do?o=5"
            // not paying yet: the web view loads every URL itself
            assertFalse(cart.override(payPage))

            cart.event("AliPayHK", """{"result":"https://www.torlanix.com/V2/PayResult?o=5","url":"$payPage"}""")
            assertEquals(payPage, cart.loaded)
            assertFalse(cart.override("https://www.torlanix.com/V2/ShoppingCart/Index"))

            // cancelled in Alipay: the bridge's result page
            assertTrue(cart.override(payPage))
            assertEquals("https://www.torlanix.com/V2/PayResult?o=5", cart.loaded)

            // paid: Alipay's return page
            PayTask.nextResult = H5PayResultModel("9000", "https://www.torlanix.com/V2/PayResult/Done?o=5")
            assertTrue(cart.override(payPage))
            assertEquals("https://www.torlanix.com/V2/PayResult/Done?o=5", cart.loaded)

            // cancelled with no result from the bridge either: the orders, and the cart closes
            cart.event("AliPayHK", """{"url":"$payPage"}""")
            assertTrue(cart.override(payPage))
            val orders = shadowOf(cart).nextStartedActivity
            assertEquals("com.torlanix.base.router.args.MyTradesOrder", orders.getStringExtra("fragmentClassName"))
            assertEquals(weburl.getMyTradesOrderUrl(null), orders.getStringExtra("url"))
            assertTrue(cart.isFinishing)
        } finally {
            System.clearProperty(AppConfig.CHANNEL_PROPERTY)
        }
    }

    @Test
    fun aCartItemOpensItsPageInTheBrowser() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = object : PresenterHolder {
            override val context = main
            override fun handleClick(view: View?) = Unit
        }
        // Position 3 and false end up as query parameters of the opened URL, and the view passed
        // to onClick may be null.
        ItemClickListener(3, false, list).onClick(null)
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://www.torlanix.com/V2/ShoppingCart/Index?appId=torlanix1&position=3&enabled=false", browser.dataString)
        assertTrue(browser.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
