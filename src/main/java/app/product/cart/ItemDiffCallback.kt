package app.product.cart

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback: DiffUtil.ItemCallback<ProductCardEntity>() {
    override fun areItemsTheSame(oldItem: ProductCardEntity, newItem: ProductCardEntity): Boolean {
        // Only the very same instance counts as the same item, so a rebuilt entity with equal data
        // is a new item.
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: ProductCardEntity, newItem: ProductCardEntity): Boolean {
        return oldItem.salePageId == newItem.salePageId
    }
}
