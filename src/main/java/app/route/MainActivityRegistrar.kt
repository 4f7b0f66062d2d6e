/*
 * Registers MainActivityRoute on the passed RouteBuilder under MainActivity's qualified class
 * name.
 */
package app.route

import com.torlanix.MainActivity
import lh.RouteBuilder

object MainActivityRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(MainActivity::class.java.name, MainActivityRoute)
    }
}
