/*
 * Registers MyLocationBooksFragment's class name with a RouteBuilder, mapped to the
 * MyLocationBooksFragmentRoute object.
 */
package app.route

import app.route.builder.RouteBuilder
import com.torlanix.web.MyLocationBooksFragment

object MyLocationBooksFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(MyLocationBooksFragment::class.java.name, MyLocationBooksFragmentRoute)
    }
}
