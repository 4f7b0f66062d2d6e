/*
 * Registers NavigationPageActivity's class name with a RouteBuilder, mapped to
 * NavigationPageActivityRoute's instance property rather than the object.
 */
package app.route

import app.route.builder.RouteBuilder
import com.torlanix.navigationpage.NavigationPageActivity

object NavigationPageActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(NavigationPageActivity::class.java.name, NavigationPageActivityRoute.instance)
    }
}
