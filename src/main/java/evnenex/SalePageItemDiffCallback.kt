package evnenex

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil

@StabilityInferred(parameters = 1)
internal class SalePageItemDiffCallback : DiffUtil.ItemCallback<TelreMexItem<*>>() {

    /**
     * Identity check, so items rebuilt by a new load never match earlier ones and are treated as
     * inserted.
     */
    override fun areItemsTheSame(oldItem: TelreMexItem<*>, newItem: TelreMexItem<*>): Boolean {
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: TelreMexItem<*>, newItem: TelreMexItem<*>): Boolean {
        // Only product items compare contents; the same promotion, layout or empty instance still
        // reports changed and is rebound.
        return oldItem is TelreMexItem.ProductItem &&
            newItem is TelreMexItem.ProductItem &&
            oldItem.productCardEntity == newItem.productCardEntity
    }
}
