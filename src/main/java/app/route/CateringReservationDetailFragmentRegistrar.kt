/*
 * Invoked as a function, registers CateringReservationDetailRoute on the given RouteBuilder under
 * CateringReservationDetailFragment's qualified Java class name.
 */
package app.route

import com.torlanix.web.CateringReservationDetailFragment
import lh.RouteBuilder

object CateringReservationDetailFragmentRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(CateringReservationDetailFragment::class.java.name, CateringReservationDetailRoute)
    }
}
