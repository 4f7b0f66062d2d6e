/*
 * Registers ShoppingGuideFragmentRoute.instance on the given RouteBuilder, keyed by
 * ShoppingGuideFragment's qualified Java class name.
 */
package app.route

import com.torlanix.web.ShoppingGuideFragment
import lh.RouteBuilder

object ShoppingGuideFragmentRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(ShoppingGuideFragment::class.java.name, ShoppingGuideFragmentRoute.instance)
    }
}
