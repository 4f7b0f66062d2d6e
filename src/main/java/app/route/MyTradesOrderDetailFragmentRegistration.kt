/*
 * Registers MyTradesOrderDetailFragment's class name with the entry builder, paired with the route
 * from MyTradesDetailRoute.instance.
 */
package app.route

import com.torlanix.web.MyTradesOrderDetailFragment
import routedsl.RouteEntryBuilder

object MyTradesOrderDetailFragmentRegistration : (RouteEntryBuilder) -> Unit {
    override fun invoke(builder: RouteEntryBuilder) {
        builder.add(MyTradesOrderDetailFragment::class.java.name, MyTradesDetailRoute.instance)
    }
}
