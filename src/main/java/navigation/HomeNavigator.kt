package navigation

import android.content.Context
import app.route.RouteFactory
import app.route.mainRoute
import com.torlanix.base.router.args.MainActivityArgs

/** Goes to the app's home: the main screen. */
class HomeNavigator(private val context: Context) {
    fun navigate() = RouteFactory.mainRoute(MainActivityArgs()).navigate(context)
}
