/*
 * Adapts one stored source object to two unrelated callbacks, scroll changes and completer
 * attachment, casting it to the type each callback expects.
 */
package androidx.camera.camera2.internal.compat.workaround

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.torlanix.module.login.ui.LoginScrollView
import login.LoginViewImpl

// Holds a different target for each interface it serves.
class WaitForRepeatingRequestStartResolver(
    @JvmField val source: Any
) : CallbackToFutureAdapter.Resolver<Void>, LoginScrollView.OnScrollChangedListener {
    override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        // The scroll offsets are ignored and only the fact of a scroll is forwarded; a source of
        // another type throws ClassCastException here.
        val view = source as LoginViewImpl
        view.scrollTracker.notifyScrolled()
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        return WaitForRepeatingRequestStart.a(source as WaitForRepeatingRequestStart, completer)
    }
}
