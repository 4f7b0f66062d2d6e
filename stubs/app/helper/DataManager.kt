/*
 * Stand-in for the analytics SDK's event sender: keeps the events it is given, in memory.
 */
package app.helper

class DataManager private constructor() {
    /** One tracked event. */
    data class Event(val category: String, val action: String?, val label: String?, val value: String?, val extra: String?, val id: String?)

    val events: MutableList<Event> = java.util.Collections.synchronizedList(ArrayList())

    fun sendEventTrackWithId(category: String, action: String?, label: String?, value: String?, extra: String?, id: String?) {
        events.add(Event(category, action, label, value, extra, id))
    }

    companion object {
        private val shared = DataManager()

        @JvmStatic
        fun getInstance(): DataManager = shared
    }
}
