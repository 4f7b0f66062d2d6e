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
}
