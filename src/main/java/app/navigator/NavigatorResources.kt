package app.navigator

import android.content.res.Resources
import app.listeners.AppContextHolder

/** The app's resources, for the navigators' scheme strings. */
object NavigatorResources {
    @JvmStatic
    val resources: Resources get() = AppContextHolder.appContext.resources
}
