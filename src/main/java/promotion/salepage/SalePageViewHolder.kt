/*
 * Holds a SalePageItemView and binds a SalePageWrapper2 to it. The sale page is stored in mData so
 * that click handlers can read it later.
 */
package promotion.salepage

import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.module.promotion.ui.v3.telremex.TelreMexAdapter.SalePageItemListener
import ee.SalePageWrapper2
import fe.SalePageItemView

/**
 * 促銷活動頁面 商品列表 ViewHolder
 */
internal class SalePageViewHolder(
    val mItemView: SalePageItemView,
    val listener: SalePageItemListener?,
) : BaseWrapperViewHolder<SalePageWrapper2>(mItemView) {

    /**
     * Assigned on every bind; a read before the first bind, including a click on the init handler,
     * throws.
     */
    lateinit var mData: SalePage

    val rootView: SalePageItemView get() = mItemView

    init {
        // This whole-item handler reports onConfirmSalePage with the current mData. bindSalePage
        // receives a separate product click handler.
        mItemView.setOnClickListener { listener?.onConfirmSalePage(mData) }
    }

    companion object {
        const val viewType = 0
    }

    override fun bind(position: Int, wrapper: SalePageWrapper2) {
        mData = wrapper.salePage
        // The sale page id is used as the item's content description.
        mItemView.contentDescription = mData.salePageId.toString()

        mItemView.setData(wrapper)
        mItemView.bindSalePage(mData, SalePageClickListener(this, wrapper, position))
    }
}
