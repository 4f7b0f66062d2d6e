/*
 * Shows a fixed list of coupons as rows of empty frames and passes a tap on a row to the adapter's
 * listener. Each new holder gets the adapter's listener, and each bind gives the row a click
 * listener that carries the holder and that row's coupon.
 */
package com.torlanix.module.coupon.ui.store

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.listitem.ItemClickListener
import com.torlanix.data.model.php.PhpCouponItem

/** The store's coupons (plain for now: a row's content comes with the coupon area); a tap on a row tells [clickListener]. */
class StoreCouponAdapter(
    private val items: List<PhpCouponItem>,
    private val clickListener: OnCouponClickListener?,
) : RecyclerView.Adapter<StoreCouponAdapter.CouponViewHolder>() {

    fun interface OnCouponClickListener {
        fun onCouponClick(item: PhpCouponItem)
    }

    class CouponViewHolder(itemView: FrameLayout) : RecyclerView.ViewHolder(itemView) {
        var clickListener: OnCouponClickListener? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CouponViewHolder(FrameLayout(parent.context)).apply { clickListener = this@StoreCouponAdapter.clickListener }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        // This is set on every bind because a recycled row must carry the coupon at its new
        // position, not the one it showed before.
        holder.itemView.setOnClickListener(ItemClickListener(holder, items[position], 1))
    }

    override fun getItemCount(): Int = items.size
}
