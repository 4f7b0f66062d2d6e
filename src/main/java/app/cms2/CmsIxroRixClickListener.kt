package app.cms2

import android.view.View
import app.product.cart.ProductCardEntity
import hotsale.ranking.RankingViewHolder

/** A ranking row's click by kind; kind 1: the row opens its product page through the holder's callback. */
class CmsIxroRixClickListener(private val type: Int, private val target: Any, private val data: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            1 -> (target as RankingViewHolder).onItemClick((data as ProductCardEntity).salePageId)
        }
    }
}
