package app.cms2

import android.view.View
import app.product.cart.ProductCardEntity
import hotsale.ranking.RankingViewHolder

/** A ranking row's product card click by kind; kind 1: the card opens its product page through the holder's callback. */
class CmsIxroRixCardClickListener(private val target: Any, private val data: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            1 -> (target as RankingViewHolder).onItemClick((data as ProductCardEntity).salePageId)
        }
    }
}
