/*
 * Holds one ranking row's views, each looked up lazily by id from the item view on first access,
 * together with the click callback and the owners the adapter passes in.
 */
package hotsale.ranking

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView

import app.util.viewLazy

import com.torlanix.module.hotsale.R
import com.torlanix.productcard.view.ProductCardListView

/**
 * 熱銷商品分類頁 ViewHolder
 *
 * @param itemView View
 * @param onItemClick 點擊功能
 * @param viewModelStoreOwner ViewModelStoreOwner
 * @param lifecycleOwner LifecycleOwner
 */
class RankingViewHolder(
    itemView: View,
    val onItemClick: (salePageId: Int) -> Unit,
    val viewModelStoreOwner: ViewModelStoreOwner?,
    val lifecycleOwner: LifecycleOwner?
) : RecyclerView.ViewHolder(itemView) {

    //商品卡
    val productCardView: Lazy<ProductCardListView> = viewLazy(R.id.hot_sale_ranking_product_card, itemView)
    //大排行數字
    val rankText: Lazy<TextView> = viewLazy(R.id.hot_sale_item_ranking_text, itemView)
    //排行圖示
    val rankImage: Lazy<ImageView> = viewLazy(R.id.hot_sale_rank_img, itemView)

    /**
     * Set by the adapter to the item's sale page id during bind and read when the card is bound on
     * attach; stays 0 until the first bind.
     */
    var rank: Int = 0

    companion object {
        const val ITEM_VIEW_TYPE = 0
    }

}
