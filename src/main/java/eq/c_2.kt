package eq

/**
 * The app's event bus: [e] posts an event to every subscriber registered at that moment, on the
 * poster's thread.
 */
class c_2 {
    private val subscribers = java.util.concurrent.CopyOnWriteArrayList<(Any) -> Unit>()

    fun register(subscriber: (Any) -> Unit) {
        subscribers.add(subscriber)
    }

    fun unregister(subscriber: (Any) -> Unit) {
        subscribers.remove(subscriber)
    }

    /** Posts [event]. */
    fun e(event: Any) {
        subscribers.forEach { it(event) }
    }

    companion object {
        private val default = c_2()

        /** The default bus. */
        @JvmStatic
        fun b(): c_2 = default
    }
}
