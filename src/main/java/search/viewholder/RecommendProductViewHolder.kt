/*
 * Search holder for a recommendation row; it adds no fields or behavior.
 */
package search.viewholder

import android.view.View
import items.RecommendProductItem

internal class RecommendProductViewHolder(view: View) : BaseViewHolder<RecommendProductItem>(view)
