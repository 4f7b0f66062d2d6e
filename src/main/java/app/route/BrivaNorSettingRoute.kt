/*
 * Route description for the BrivaNor settings screen: its key, args class, a login interceptor and
 * enter and exit animation resources.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import resources.R
import routeprovider.RouteAnimationProvider
import app.route.provider.RouteProvider

object BrivaNorSettingRoute : RouteProvider, RouteAnimationProvider {
    override val key: String = "com.torlanix.base.router.args.BrivaNorSettingActivity"
    override val argsClass = BrivaNorSettingActivityArgs::class
    /**
     * A new list is built on each read, so edits a caller makes to it never reach later reads.
     */
    override val interceptors
        get() = arrayListOf<String>().apply {
            this.add(LoginInterceptor::class.java.name)
        }
    override val enterAnim: Int
        get() = R.anim.none_anim
    override val exitAnim: Int
        get() = R.anim.enter_bottom
}
