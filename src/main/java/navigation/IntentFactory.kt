package navigation

import android.content.Context
import android.content.Intent
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouteTable

/** The intent that starts a route's screen (a routed fragment opens in the content holder), for a caller that starts it itself. */
object IntentFactory {
    @JvmStatic
    fun create(route: RouteMeta, context: Context): Intent {
        val spec = RouteTable.get(route.path) ?: throw IllegalStateException("No route registered for '${route.path}'")
        return if (spec.isActivity) {
            Intent(context, spec.destination).apply { route.args?.let { putExtras(it) } }
        } else {
            Intent(context, ContentFragmentHolderActivity::class.java).putExtras(ContentRedirectActivityArgs(route.path, route.args).toBundle())
        }
    }
}
