/*
 * Configures a route builder for ContentFragmentHolderActivity. It copies the bundle from the
 * redirect arguments when one is present, then attaches a LoginInterceptor whose info is set up by
 * InterceptInfoConfigurer for the same activity.
 */
package app.listeners

import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import navargs.ArgsLazy
import com.torlanix.nineyirouter.RouteInfoBuilder

class FragmentRouteConfigurer(
    val argsState: ArgsLazy<ContentRedirectActivityArgs>,
    val activity: ContentFragmentHolderActivity
) : (RouteInfoBuilder) -> Unit {
    override fun invoke(builder: RouteInfoBuilder) {
        val extras = argsState.value
        // A null bundle leaves the bundle the builder already holds.
        if (extras.bundle != null) {
            val intentExtras = argsState.value.bundle!!
            builder.bundle = intentExtras
        }
        builder.withInterceptInfo(LoginInterceptor::class, InterceptInfoConfigurer(activity))
    }
}
