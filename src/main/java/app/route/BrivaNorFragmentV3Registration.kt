package app.route

import app.route.builder.RouteBuilder
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/**
 * Registers the V3 fragment under BrivaNorFragmentEntryRoute, a route whose name differs from
 * the class.
 */
object BrivaNorFragmentV3Registration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(BrivaNorFragmentV3::class.java.name, BrivaNorFragmentEntryRoute)
    }
}
