package countdown

import android.os.Handler
import android.os.Looper

/** One clock for a list's tickets: while started, tells each registered ticket the time once a second. */
class CountdownManager {
    fun interface Listener {
        fun onTick(now: Long)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val listeners = LinkedHashSet<Listener>()
    private val tick = object : Runnable {
        override fun run() {
            val now = System.currentTimeMillis()
            listeners.toList().forEach { it.onTick(now) }
            handler.postDelayed(this, 1000L)
        }
    }

    fun register(listener: Listener) {
        listeners.add(listener)
    }

    /** Forgets the tickets, as when the list's views are gone. */
    fun clear() = listeners.clear()

    fun start() {
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    fun stop() = handler.removeCallbacks(tick)
}
