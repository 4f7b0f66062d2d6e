/*
 * Route description for the reward point tab fragment, using RewardPointTabFragmentArgs; the
 * interceptors getter declares ArrayList<String> and returns a new list holding the login
 * interceptor's name on each read.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import app.route.provider.RouteProvider

object RewardPointTabFragmentRoute : RouteProvider {
    // region login check
    override val interceptors: ArrayList<String>
        get() = arrayListOf<String>()
            .apply { add(LoginInterceptor::class.java.name) }
    // endregion

    override val key: String = "com.torlanix.base.router.args.RewardPointTabFragment"
    override val argsClass = RewardPointTabFragmentArgs::class
}
