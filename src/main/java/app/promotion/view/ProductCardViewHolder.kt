/*
 * Wraps a product card view so a RecyclerView can hold and recycle it.
 */
package app.promotion.view

import androidx.recyclerview.widget.RecyclerView

class ProductCardViewHolder(
    val card: ProductCardView,
) : RecyclerView.ViewHolder(card)
