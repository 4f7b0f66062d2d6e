/*
 * Registers RegularOrderFragmentRoute on the given RouteBuilder, keyed by RegularOrderFragment's
 * qualified Java class name.
 */
package app.route

import com.torlanix.web.RegularOrderFragment
import lh.RouteBuilder

object RegularOrderFragmentRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(RegularOrderFragment::class.java.name, RegularOrderFragmentRoute)
    }
}
