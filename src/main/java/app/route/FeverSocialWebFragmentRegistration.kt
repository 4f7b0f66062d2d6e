/*
 * Registers FeverSocialWebFragment's class name with a RouteBuilder, mapped to the
 * FeverSocialWebRoute object.
 */
package app.route

import app.route.builder.RouteBuilder
import com.torlanix.web.FeverSocialWebFragment

object FeverSocialWebFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(FeverSocialWebFragment::class.java.name, FeverSocialWebRoute)
    }
}
