/*
 * Registers MyTradesOrderFragment's fully qualified class name with the entry builder, paired with
 * MyTradesOrderRoute.instance.
 */
package app.route

import com.torlanix.web.MyTradesOrderFragment
import routedsl.RouteEntryBuilder

object MyTradesOrderFragmentRegistration : (RouteEntryBuilder) -> Unit {
    override fun invoke(builder: RouteEntryBuilder) {
        builder.add(MyTradesOrderFragment::class.java.name, MyTradesOrderRoute.instance)
    }
}
