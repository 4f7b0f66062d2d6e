package modules

import android.app.Application

/** A module the app loads at start (java.util.ServiceLoader over META-INF/services/modules.ModuleRegistration). */
interface ModuleRegistration

/** A module that is set up with the application at start. */
interface AppInitializer : ModuleRegistration {
    fun initialize(context: Application)
}
