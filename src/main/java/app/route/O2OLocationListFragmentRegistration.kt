/*
 * When invoked, registers O2OLocationListFragment's fully qualified class name with the
 * RouteBuilder, pairing it with the O2OLocationListFragmentRoute object.
 */
package app.route

import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import routebuilder.RouteBuilder

public object O2OLocationListFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(p1: RouteBuilder) {
        p1.register(
            O2OLocationListFragment::class.java.name,
            O2OLocationListFragmentRoute,
        )
    }
}
