package app.util

/** A fragment that handles back itself; false when it left the press to the activity. */
interface BackPressConsumer {
    fun handleBackPressed(): Boolean
}
