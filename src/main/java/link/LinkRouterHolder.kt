package link

import handler.AppLinkHandler

/** The app's link handler, installed by the Application at start. */
object LinkRouterHolder {
    @JvmStatic
    var handler: AppLinkHandler? = null
}
