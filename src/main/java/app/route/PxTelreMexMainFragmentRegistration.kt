/*
 * Registers PxTelreMexMainFragment's class name with a RouteBuilder, mapped to the
 * PxTelreMexMainRoute object.
 */
package app.route

import app.route.builder.RouteBuilder
import com.torlanix.px.telremex.PxTelreMexMainFragment

object PxTelreMexMainFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(PxTelreMexMainFragment::class.java.name, PxTelreMexMainRoute)
    }
}
