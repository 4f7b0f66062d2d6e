package app.route

import com.torlanix.category.TelreMexFragment
import routebuilder.RouteBuilder

public object TelreMexFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(p1: RouteBuilder) {
        // Binds TelreMexFragment's fully qualified class name to TelreMexFragmentRoute.
        p1.register(
            TelreMexFragment::class.java.name,
            TelreMexFragmentRoute.instance,
        )
    }
}
