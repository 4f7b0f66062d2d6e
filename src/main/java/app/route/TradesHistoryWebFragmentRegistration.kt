/*
 * Registers TradesHistoryWebFragment's class name against TradesHistoryWebFragmentRoute, whose
 * interceptor list holds LoginInterceptor.
 */
package app.route

import app.route.builder.RouteBuilder
import com.torlanix.web.TradesHistoryWebFragment

object TradesHistoryWebFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(TradesHistoryWebFragment::class.java.name, TradesHistoryWebFragmentRoute)
    }
}
