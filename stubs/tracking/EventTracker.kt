/*
 * Stand-in for the analytics SDK's event tracker: keeps the events it is handed, in order.
 */
package tracking

object EventTracker {
    val events: MutableList<Any?> = java.util.Collections.synchronizedList(ArrayList())

    @JvmStatic
    fun track(event: Any?) {
        events.add(event)
    }

    @JvmStatic
    fun getInstance(): EventTracker = this

    /** An event by [name] with its parameters, kept as the list (name, parameters…). */
    fun trackEvent(name: String, vararg parameters: Any?) {
        events.add(listOf(name, *parameters))
    }
}
