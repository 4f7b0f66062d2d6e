package evnenex

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil

@StabilityInferred(parameters = 1)
internal class SalePageItemDiffCallback : DiffUtil.ItemCallback<TelreMexItem<*>>() {

    /**
     * Product items are the same item when they show the same sale page, so a reload rebinds only
     * the rows that changed; other items by identity.
     */
    override fun areItemsTheSame(oldItem: TelreMexItem<*>, newItem: TelreMexItem<*>): Boolean {
        return oldItem === newItem || (oldItem is TelreMexItem.ProductItem && newItem is TelreMexItem.ProductItem &&
            oldItem.productCardEntity.salePageId == newItem.productCardEntity.salePageId)
    }

    override fun areContentsTheSame(oldItem: TelreMexItem<*>, newItem: TelreMexItem<*>): Boolean {
        // Only product items compare contents; the same promotion, layout or empty instance still
        // reports changed and is rebound.
        return oldItem is TelreMexItem.ProductItem &&
            newItem is TelreMexItem.ProductItem &&
            oldItem.productCardEntity == newItem.productCardEntity
    }
}
