package app.util

import android.os.Handler
import android.os.Looper

/** A debounce: the finish listener runs once [delayMillis] pass after the last start. */
class CacheHolder<T>(private val delayMillis: Long = 500L) {
    private val handler = Handler(Looper.getMainLooper())
    private var onFinish: (() -> Unit)? = null
    private val finish = Runnable { onFinish?.invoke() }

    fun setOnFinishListener(listener: () -> Unit) {
        onFinish = listener
    }

    fun start() {
        handler.removeCallbacks(finish)
        handler.postDelayed(finish, delayMillis)
    }

    fun cancel() {
        handler.removeCallbacks(finish)
    }
}
