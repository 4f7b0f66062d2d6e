package app.cms

import androidx.lifecycle.Lifecycle
import cmsitem.CmsItemBase

/**
 * The CMS list's state as its host sees it (the rows set, the rows on screen, changed rows and the
 * host's lifecycle), told to the module data updaters that observe it.
 */
class CmsViewStateSource {

    /** Each member does nothing unless an updater overrides it. */
    interface Listener {
        fun collectCateringIndices(data: ArrayList<CmsItemBase>) {}
        fun updateMemberCardIndexes(data: ArrayList<CmsItemBase>) {}
        fun onRangeVisibilityChanged(first: Int, last: Int) {}
        fun onItemRangeChanged(positionStart: Int, itemCount: Int) {}
        fun onLifecycleEvent(event: Lifecycle.Event) {}
    }

    private val observers = ArrayList<Listener>()

    fun addObserver(listener: Listener) {
        observers.add(listener)
    }

    fun removeObserver(listener: Listener) {
        observers.remove(listener)
    }

    fun notifyItemsSet(items: ArrayList<CmsItemBase>) = observers.forEach {
        it.collectCateringIndices(items)
        it.updateMemberCardIndexes(items)
    }

    fun notifyRangeVisible(first: Int, last: Int) = observers.forEach { it.onRangeVisibilityChanged(first, last) }

    fun notifyItemRangeChanged(positionStart: Int, itemCount: Int) = observers.forEach { it.onItemRangeChanged(positionStart, itemCount) }

    fun notifyLifecycleEvent(event: Lifecycle.Event) = observers.forEach { it.onLifecycleEvent(event) }
}
