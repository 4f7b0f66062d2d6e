/*
 * Route that lists LoginInterceptor by class name, expects MemberCardManagerActivityArgs, and
 * answers with a literal key.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import kotlin.reflect.KClass
import nh.RouteProvider

object MemberCardManagerRoute : RouteProvider {
    /**
     * A new list is built on every call, so a caller that mutates it does not affect later calls.
     */
    override fun interceptors(): ArrayList<String> = arrayListOf(LoginInterceptor::class.java.name)

    override fun argsClass(): KClass<*> = MemberCardManagerActivityArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.MemberCardManagerActivity"
}
