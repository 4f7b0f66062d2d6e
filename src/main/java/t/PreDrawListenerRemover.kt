/*
 * Detaches a PreDrawSizeListener when called with an optional Throwable, which it ignores. It uses
 * the stored ViewTreeObserver while that observer is alive. Otherwise it uses the view's current
 * observer, because a dead ViewTreeObserver cannot be used.
 */
package t

import android.view.View
import android.view.ViewTreeObserver

class PreDrawListenerRemover(
    @JvmField val a: k_2<View>,
    @JvmField val b: ViewTreeObserver,
    @JvmField val c: PreDrawSizeListener
) : Function1<Throwable?, Unit> {

    override fun invoke(cause: Throwable?) {
        if (b.isAlive) {
            b.removeOnPreDrawListener(c)
        } else {
            a.view.viewTreeObserver.removeOnPreDrawListener(c)
        }
    }
}
