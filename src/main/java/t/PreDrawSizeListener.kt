/*
 * Runs on each pre-draw pass until k_2.b returns a non-null size. It then removes itself from a
 * live observer, falling back to the view's current observer. Flag a guarantees that the
 * continuation d resumes only once with that size.
 */
package t

import android.view.View
import android.view.ViewTreeObserver
import mt.l_2
import mt.m_2

/**
 * [ViewTreeObserver.OnPreDrawListener] that waits until a size is available,
 * then removes itself and resumes once.
 */
class PreDrawSizeListener(
    @JvmField val b: k_2<View>,
    @JvmField val c: ViewTreeObserver,
    d: m_2<g_2>
) : ViewTreeObserver.OnPreDrawListener {

    @JvmField
    var a = false

    @JvmField
    val d: l_2<g_2> = d

    override fun onPreDraw(): Boolean {
        val size = k_2.b(b)
        if (size != null) {
            if (c.isAlive) {
                c.removeOnPreDrawListener(this)
            } else {
                b.view.viewTreeObserver.removeOnPreDrawListener(this)
            }

            // Flag a is set before resuming, so a later pre-draw call, made before removal takes
            // effect, cannot resume d a second time.
            if (!a) {
                a = true
                d.resumeWith(Result.success(size))
            }
        }
        // Returning true always lets the current draw pass go ahead.
        return true
    }
}
