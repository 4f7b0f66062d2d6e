/*
 * Stand-in for the app's Firebase Analytics session manager (the SDK is not served): keeps the
 * session state and the events it would send, in memory.
 */
package managers

class FaManager {
    var sessionStarted = false
        private set
    val pending: MutableList<String> = ArrayList()
    val sent: MutableList<String> = ArrayList()

    fun resetSession() {
        sessionStarted = false
    }

    fun startSession() {
        sessionStarted = true
    }

    fun clear() {
        pending.clear()
    }

    fun flush() {
        sent.addAll(pending)
        pending.clear()
    }
}
