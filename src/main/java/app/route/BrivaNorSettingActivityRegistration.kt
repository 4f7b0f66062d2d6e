/*
 * Adds one entry to a RouteBuilder when invoked; unlike the registrations that pass a route's
 * instance field, this one passes the BrivaNorSettingRoute object directly.
 */
package app.route

import com.torlanix.brivanor.membersetting.BrivaNorSettingActivity
import routebuilder.RouteBuilder

public object BrivaNorSettingActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(p1: RouteBuilder) {
        // Binds BrivaNorSettingActivity's fully qualified class name to BrivaNorSettingRoute.
        p1.register(
            BrivaNorSettingActivity::class.java.name,
            BrivaNorSettingRoute,
        )
    }
}
