/*
 * Registers MemberCardPrivacyPolicyFragment's fully qualified class name against
 * MemberCardPrivacyPolicyRoute, a route object whose name omits the Fragment suffix.
 */
package app.route

import com.torlanix.brivanor.v3.cardmanager.MemberCardPrivacyPolicyFragment
import routebuilder.RouteBuilder

public object MemberCardPrivacyPolicyFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(p1: RouteBuilder) {
        p1.register(
            MemberCardPrivacyPolicyFragment::class.java.name,
            MemberCardPrivacyPolicyRoute,
        )
    }
}
