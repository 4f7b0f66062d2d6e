package routemeta

import action.LinkAction
import android.content.Context
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.nineyirouter.RouteMeta
import shoppingcart.ShoppingCartRouter
import weburl.JsonHelper

/** Routes to the shopping cart: the cart page, or the V2 cart page in a preview mode. */
class ShoppingCartRouteBuilder(private val context: Context) {
    fun previewRoute(previewType: String): RouteMeta =
        ShoppingCartRouter.shoppingCartRoute(
            ShoppingCartV2Arg("https://${JsonHelper.serverConfig.hostName()}/V2/ShoppingCart/Index?previewType=$previewType")
        ).apply { addExtra(PreviewCartFlag(true)) }

    fun cartRoute(): LinkAction = RouteMetaLink(RouteFactory.build("com.torlanix.base.router.args.ShoppingCartActivity"))
}
