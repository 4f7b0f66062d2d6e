/*
 * Stand-in for the analytics SDK's event tracker: keeps the events it is handed, in order.
 */
package tracking

object EventTracker {
    val events = ArrayList<Any?>()

    @JvmStatic
    fun track(event: Any?) {
        events.add(event)
    }
}
