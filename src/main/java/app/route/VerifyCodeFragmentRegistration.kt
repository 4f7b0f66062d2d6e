/*
 * Binds VerifyCodeFragment's fully qualified class name to ForgetMemberCardVerifyCodeRoute, a
 * route whose name and key differ from the fragment's own name.
 */
package app.route

import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import routebuilder.RouteBuilder

public object VerifyCodeFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(p1: RouteBuilder) {
        p1.register(
            VerifyCodeFragment::class.java.name,
            ForgetMemberCardVerifyCodeRoute,
        )
    }
}
