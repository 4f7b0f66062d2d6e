/*
 * Registers BindingFavoriteLocationFragment's class name with a RouteBuilder, mapped to the
 * instance property of BindingFavoriteLocationRoute.
 */
package app.route

import app.route.builder.RouteBuilder
import com.torlanix.web.BindingFavoriteLocationFragment

object BindingFavoriteLocationFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(BindingFavoriteLocationFragment::class.java.name, BindingFavoriteLocationRoute.instance)
    }
}
