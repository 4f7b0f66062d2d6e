/*
 * Registers MyInvoiceDetailFragmentRoute on the given RouteBuilder, keyed by
 * MyInvoiceDetailFragment's qualified class name.
 */
package app.route

import com.torlanix.web.MyInvoiceDetailFragment
import lh.RouteBuilder

object MyInvoiceDetailFragmentRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(MyInvoiceDetailFragment::class.java.name, MyInvoiceDetailFragmentRoute)
    }
}
