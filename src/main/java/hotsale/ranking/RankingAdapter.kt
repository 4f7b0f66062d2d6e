/*
 * Shows ranked product cards in a RecyclerView, with DiffUtil matching submitted lists by sale
 * page id. Each holder is created with a callback that opens the product page for a sale page id,
 * and with the fragment as both store and lifecycle owner. Binding sets the rank number from the
 * position, shows the rank image only for first place, and attaches the click listeners. The
 * product card is bound to the owners when its view is attached to the window and released when
 * detached, using the rank field that binding sets.
 */
package hotsale.ranking

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.cms2.CmsIxroRixCardClickListener
import app.cms2.CmsIxroRixClickListener
import app.product.cart.ProductCardEntity

import navigation.ProductNavigator

import binding.ClearableView

import com.torlanix.module.hotsale.HotSaleRankingFragment
import com.torlanix.module.hotsale.R

import resources.R_strings

/**
 * 熱銷商品分類頁適配器
 *
 * @param viewModelStoreOwner ViewModelStoreOwner
 * @param lifecycleOwner LifecycleOwner
 */
class RankingAdapter(viewModelStoreOwner: HotSaleRankingFragment, lifecycleOwner: HotSaleRankingFragment) :
    ListAdapter<ProductCardEntity, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Stored under the interface types; each holder receives them as nullable owners.
     */
    private val viewModelStoreOwner: ViewModelStoreOwner = viewModelStoreOwner

    private val lifecycleOwner: LifecycleOwner = lifecycleOwner

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.hot_sale_ranking_product_card_v2, parent, false)
        // Navigation uses the parent's context captured when the holder is created.
        val callback: (Int) -> Unit = { salePageId: Int ->
            ProductNavigator.of(salePageId, false).navigate(context, null)
        }
        return RankingViewHolder(view, callback, viewModelStoreOwner, lifecycleOwner)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is RankingViewHolder -> {
                // Stores the sale page id, not the position, in rank; the attach step later passes
                // it to the card's bind.
                holder.rank = item.salePageId
                holder.itemView.apply {
                    contentDescription = context.getString(
                        R_strings.content_des_hot_sale_rank_product_card, "${item.salePageId}"
                    )
                }
                // Positions start at zero, so position 0 shows rank 1.
                val ranking = position + 1
                holder.rankText.value.text = ranking.toString()
                if (ranking == 1) {
                    holder.rankImage.value.visibility = View.VISIBLE
                } else {
                    holder.rankImage.value.visibility = View.INVISIBLE
                }
                // Three-digit ranks such as 100 use the smaller 24dip size; 99 and below use
                // 30dip.
                if (ranking > 99) {
                    holder.rankText.value.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24F)
                } else {
                    holder.rankText.value.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30F)
                }
                // The row and the product card each get their own listener, both built from the
                // holder and the item.
                holder.itemView.setOnClickListener(CmsIxroRixClickListener(1, holder, item))
                holder.productCardView.value.setOnClickListener(CmsIxroRixCardClickListener(holder, item, 1))
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? RankingViewHolder)?.run {
            // The card is bound only when both owners are non-null and the card view is a
            // ClearableView; otherwise nothing is bound.
            this@run.viewModelStoreOwner?.let { storeOwner ->
                val view = this@run.lifecycleOwner ?: return
                (productCardView.value as? ClearableView)?.bind(storeOwner, view, rank)
            }
        }
    }

    /**
     * Releases what attach bound, so each card's binding lasts only while its view is on screen.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? RankingViewHolder)?.run {
            (productCardView.value as? ClearableView)?.release()
        }
    }

    class RankingDiffCallback : DiffUtil.ItemCallback<ProductCardEntity>() {
        override fun areItemsTheSame(
            oldItem: ProductCardEntity,
            newItem: ProductCardEntity
        ): Boolean {
            // The same sale page is the same item.
            return oldItem.salePageId == newItem.salePageId
        }

        override fun areContentsTheSame(
            oldItem: ProductCardEntity,
            newItem: ProductCardEntity
        ): Boolean {
            // Contents match only for the same instance, so a newly loaded entity is rebound.
            return oldItem === newItem
        }
    }

    private companion object {
        /**
         * One callback instance shared by every adapter instance.
         */
        private val DIFF_CALLBACK = RankingDiffCallback()
    }
}
