/*
 * Applies a layout mode picked in a RadioBannerV2 to the history fragment. It clears the
 * RecyclerView's decorations, adds one built for the new mode and sets the span count. It then
 * stores the matching ListViewType on the fragment and the matching item type on the adapter.
 */
package app.listener

import app.listview.ListViewType
import app.ui.listitem.TelreMexItem
import salepage.list.SalePageViewType
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.salepagelisthistory.TelreMexHistoryFragment

class ListModeListener(@JvmField val fragment: TelreMexHistoryFragment) :
    RadioBannerV2.OnModeChangedListener {
    override fun onModeChanged(mode: SalePageViewType) {
        // Every decoration is removed before a new one built for the chosen mode is added, so
        // offsets don't pile up.
        fragment.getRecyclerView().run { while (itemDecorationCount > 0) removeItemDecorationAt(0) }
        // Invalidating forces offsets to be recomputed now that no decoration is left.
        fragment.getRecyclerView().invalidateItemDecorations()
        val salePageItemType: TelreMexItem.Type
        val listViewType: ListViewType
        // LARGE maps to span 1 and GRID to span 2, so GRID shows two items per row. Any other mode
        // is treated as LIST with span 1.
        when (mode) {
            SalePageViewType.LARGE -> {
                fragment.getRecyclerView().addItemDecoration(
                    fragment.createItemDecoration(mode)
                )
                fragment.getRecyclerView().setViewSpan(1)
                listViewType = ListViewType.LARGE
                salePageItemType = TelreMexItem.Type.LARGE
            }

            SalePageViewType.GRID -> {
                fragment.getRecyclerView().addItemDecoration(
                    fragment.createItemDecoration(mode)
                )
                fragment.getRecyclerView().setViewSpan(2)
                listViewType = ListViewType.GRID
                salePageItemType = TelreMexItem.Type.GRID
            }

            else -> {
                fragment.getRecyclerView().addItemDecoration(
                    fragment.createItemDecoration(mode)
                )
                fragment.getRecyclerView().setViewSpan(1)
                listViewType = ListViewType.LIST
                salePageItemType = TelreMexItem.Type.LIST
            }
        }
        // The fragment's viewType and the adapter's item type are set from the same branch, so the
        // two always describe the same mode.
        fragment.viewType = listViewType
        fragment.adapter.setItemType(salePageItemType)
    }
}
