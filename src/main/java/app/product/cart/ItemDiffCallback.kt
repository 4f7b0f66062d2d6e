package app.product.cart

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback: DiffUtil.ItemCallback<ProductCardEntity>() {
    override fun areItemsTheSame(oldItem: ProductCardEntity, newItem: ProductCardEntity): Boolean {
        return oldItem.salePageId == newItem.salePageId
    }

    override fun areContentsTheSame(oldItem: ProductCardEntity, newItem: ProductCardEntity): Boolean {
        // Only the very same instance has the same contents, so a rebuilt entity with equal data
        // is bound again.
        return oldItem === newItem
    }
}
