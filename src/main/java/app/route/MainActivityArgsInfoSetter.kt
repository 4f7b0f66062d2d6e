/*
 * Hands the builder a bundle made from the stored MainActivityArgs, calling toBundle again on
 * every invocation.
 */
package app.route

import app.route.info.RouteInfoBuilder
import com.torlanix.base.router.args.MainActivityArgs

class MainActivityArgsInfoSetter(private val args: MainActivityArgs) : (RouteInfoBuilder) -> Unit {
    override fun invoke(builder: RouteInfoBuilder) {
        builder.bundle(args.toBundle())
    }
}
