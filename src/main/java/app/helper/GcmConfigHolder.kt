package app.helper

import app.listeners.GuidPrefsStore

/**
 * The push registration's settings: the device guid that a push token is registered under.
 */
class GcmConfigHolder private constructor() {
    val store = Store()

    class Store {
        /** The device guid, or null before the app has made one. */
        fun getToken(): String? = GuidPrefsStore().guid.ifEmpty { null }
    }

    companion object {
        private val instance = GcmConfigHolder()

        @JvmStatic
        fun getInstance(): GcmConfigHolder = instance
    }
}
