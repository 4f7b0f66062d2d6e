package route

import modules.ModuleRegistration
import routing.RouteConfig

/** A module whose routes the app's router registers at start. */
interface RouteModule : ModuleRegistration {
    fun createRouter(): RouteConfig

    fun getFragmentName(): String
}
