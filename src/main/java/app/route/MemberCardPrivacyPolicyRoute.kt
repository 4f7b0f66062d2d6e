/*
 * Route pairing the MemberCardPrivacyPolicyArgs argument class with LoginInterceptor's class name
 * and a hard-coded key; the key string does not follow any class rename.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MemberCardPrivacyPolicyArgs
import kotlin.reflect.KClass
import nh.RouteProvider

object MemberCardPrivacyPolicyRoute : RouteProvider {
    override fun interceptors(): ArrayList<String> = arrayListOf(LoginInterceptor::class.java.name)

    override fun argsClass(): KClass<*> = MemberCardPrivacyPolicyArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.MemberCardPrivacyPolicy"
}
