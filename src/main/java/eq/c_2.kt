package eq

import org.greenrobot.eventbus.EventBus

/** The app's event bus, greenrobot's EventBus: [b] gives the default bus, [e] posts an event on it. */
class c_2(private val bus: EventBus) {
    /** Posts [event]. */
    fun e(event: Any) = bus.post(event)

    companion object {
        /** The default bus. */
        @JvmStatic
        fun b(): c_2 = c_2(EventBus.getDefault())
    }
}
