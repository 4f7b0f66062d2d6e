/*
 * Registers ForgottenMemberCardBindFragment by its fully qualified class name; the paired route
 * object is ForgottenMemberCardBindRoute, whose name drops the word Fragment.
 */
package app.route

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import routebuilder.RouteBuilder

public object ForgottenMemberCardBindFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(p1: RouteBuilder) {
        p1.register(
            ForgottenMemberCardBindFragment::class.java.name,
            ForgottenMemberCardBindRoute,
        )
    }
}
