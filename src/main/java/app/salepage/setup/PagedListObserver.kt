/*
 * Whenever a new paged list arrives, resets the fragment's saved scroll position to 0. It also
 * marks the item decoration's padding for recalculation with an empty buffer, then hands the list
 * to the adapter.
 */
package app.salepage.setup

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.torlanix.px.telremex.PxTelreMexFragment

class PagedListObserver(private val fragment: PxTelreMexFragment) : Observer<PagedList<PxSalePageEntity>> {
    override fun onChanged(pagedList: PagedList<PxSalePageEntity>) {
        fragment.scrollPosition = 0
        fragment.itemDecoration.apply {
            isPaddingDirty = true
            remainingBuffer = 0
        }
        fragment.adapter.submitList(pagedList)
    }
}
