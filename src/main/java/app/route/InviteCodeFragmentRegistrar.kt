/*
 * Registers InviteCodeFragmentRoute on the given RouteBuilder, keyed by InviteCodeFragment's fully
 * qualified class name.
 */
package app.route

import com.torlanix.invitecode.InviteCodeFragment
import lh.RouteBuilder

object InviteCodeFragmentRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(InviteCodeFragment::class.java.name, InviteCodeFragmentRoute)
    }
}
