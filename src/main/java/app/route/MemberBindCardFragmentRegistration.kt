/*
 * Registers MemberBindCardFragment's class name with a RouteBuilder, mapped to the
 * MemberBindCardRoute object.
 */
package app.route

import app.route.builder.RouteBuilder
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment

object MemberBindCardFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(MemberBindCardFragment::class.java.name, MemberBindCardRoute)
    }
}
