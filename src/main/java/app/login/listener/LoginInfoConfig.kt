/*
 * A route-info builder block that adds a fragment step, configured by LoginContentFrameConfig.
 */
package app.login.listener

import router.RouteInfoBuilder

object LoginInfoConfig {
    val instance: RouteInfoBuilder.() -> Unit = { fragment(LoginContentFrameConfig.instance) }
}
