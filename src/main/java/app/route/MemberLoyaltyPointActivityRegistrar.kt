/*
 * Registers MemberLoyaltyPointRoute on the given RouteBuilder under MemberLoyaltyPointActivity's
 * qualified Java class name when invoked.
 */
package app.route

import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointActivity
import lh.RouteBuilder

object MemberLoyaltyPointActivityRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(MemberLoyaltyPointActivity::class.java.name, MemberLoyaltyPointRoute)
    }
}
