package viewcache

import android.view.View

/**
 * Views a lazy list made, kept for reuse: a view that is not attached to a parent is handed out
 * again instead of building a new one.
 */
class ViewCache {
    private val views = ArrayList<View>()

    /** A free cached view, or a new one from [factory] (kept for reuse when [listen]). */
    fun getOrCreate(listen: Boolean, factory: () -> View): View {
        views.firstOrNull { it.parent == null && !it.isAttachedToWindow }?.let { return it }
        return factory().also { if (listen) views += it }
    }
}
