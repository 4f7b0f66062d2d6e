/*
 * Describes one route: its key, the args class that carries its parameters, and an interceptor
 * list that holds LoginInterceptor's class name.
 */
package app.route

import app.route.provider.RouteProvider
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.CateringReservationDetailArgs
import kotlin.reflect.KClass

object CateringReservationDetailRoute : RouteProvider {
    override val interceptors: ArrayList<InterceptorRegistrar>
        get() {
            // The getter builds a new list on every read, so an edit a caller makes never carries
            // into the next read.
            val list = ArrayList<InterceptorRegistrar>()
            // Adds the login interceptor by its class name.
            list.add(LoginInterceptor::class.java.name)
            return list
        }
    override val argsClass: KClass<out CateringReservationDetailArgs>
        get() = CateringReservationDetailArgs::class
    /**
     * The key is the args class's full name without its Args suffix.
     */
    override val key: String
        get() = "com.torlanix.base.router.args.CateringReservationDetail"
}
