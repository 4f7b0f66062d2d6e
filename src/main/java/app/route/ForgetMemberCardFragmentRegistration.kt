/*
 * Maps ForgetMemberCardFragment's fully qualified class name to ForgetMemberCardFragmentRoute,
 * passing the route object itself to RouteBuilder.register when invoked.
 */
package app.route

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import routebuilder.RouteBuilder

public object ForgetMemberCardFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(p1: RouteBuilder) {
        p1.register(
            ForgetMemberCardFragment::class.java.name,
            ForgetMemberCardFragmentRoute,
        )
    }
}
