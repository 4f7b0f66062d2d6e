package core

import refresh.RefreshTracker

/** What the app hands its parts (plain: the cart's store choice marks the cart for reload through it). */
class AppComponent private constructor() {
    private val refreshTracker = RefreshTracker()

    fun getRefreshTracker(): RefreshTracker = refreshTracker

    companion object {
        private val instance = AppComponent()

        @JvmStatic
        fun getInstance(): AppComponent = instance
    }
}
