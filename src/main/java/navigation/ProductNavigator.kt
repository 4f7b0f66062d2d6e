package navigation

import android.content.Context
import android.os.Bundle
import com.torlanix.nineyirouter.RouteFactory

/** Opens a product page, at its top or at its comments. */
class ProductNavigator private constructor(private val salePageId: Int, private val scrollToComment: Boolean, private val salePageCode: String? = null) {
    /** [extras] go into the page's arguments too. */
    fun navigate(context: Context?, extras: Bundle?) {
        context ?: return
        // A hidden sale page is known by its code only: it opens as the shop's page of that code.
        if (salePageCode != null) {
            launcher.ExternalBrowserLauncher.webRoute("https://${config.AppConfig.getDefaultHost()}/salepage/hidden/$salePageCode", false).execute(context)
            return
        }
        route(Bundle().apply {
            putInt("salePageId", salePageId)
            putBoolean("scrollToComment", scrollToComment)
            extras?.let { putAll(it) }
        }).navigate(context)
    }

    companion object {
        private fun route(args: Bundle) = RouteFactory.build("com.torlanix.base.router.args.ProductPageActivity").withInfo { bundle = args }

        fun of(salePageId: Int, scrollToComment: Boolean) = ProductNavigator(salePageId, scrollToComment)

        /** The product page's route, at its top or at its comments. */
        fun createSalePageRoute(salePageId: Int, scrollToComment: Boolean) =
            route(Bundle().apply { putInt("salePageId", salePageId); putBoolean("scrollToComment", scrollToComment) })

        /** The product page of [salePageId], at its top. */
        fun toSalePage(salePageId: Int) = of(salePageId, false)

        @JvmStatic
        fun forSalePage(salePageId: Int) = toSalePage(salePageId)

        /** A hidden sale page, by its code. */
        fun toSalePageByCode(salePageCode: String, scrollToComment: Boolean) = ProductNavigator(0, scrollToComment, salePageCode)

        /** The product page's route, telling the page which screen's link opened it ("salePageSource"). */
        fun toSalePage(salePageId: Int, source: String?) =
            route(Bundle().apply { putInt("salePageId", salePageId); putString("salePageSource", source) })
    }
}
