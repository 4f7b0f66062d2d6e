/*
 * Registers MemberCardManagerActivity's class name with a RouteBuilder, mapped to the
 * MemberCardManagerRoute object when invoked.
 */
package app.route

import app.route.builder.RouteBuilder
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

object MemberCardManagerActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(MemberCardManagerActivity::class.java.name, MemberCardManagerRoute)
    }
}
