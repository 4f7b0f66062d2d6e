/*
 * Registers LocationRefereeListFragment's class name with a RouteBuilder, mapped to the
 * LocationRefereeListFragmentRoute object.
 */
package app.route

import app.route.builder.RouteBuilder
import com.torlanix.settings.referee.LocationRefereeListFragment

object LocationRefereeListFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(LocationRefereeListFragment::class.java.name, LocationRefereeListFragmentRoute)
    }
}
