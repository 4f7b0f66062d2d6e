package app.common

import android.view.View
import app.base.R
import app.cms.items.CmsProductAItem
import app.cms2.ProductAViewHolder

/** A list row's click by kind; kind 1: a ProductA card is tapped (tracked, then opened). */
class IndexedClickListener(private val type: Int, private val target: Any, private val data: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            1 -> {
                val listener = (target as ProductAViewHolder).mOnCmsProductClickListener
                val product = (data as CmsProductAItem).product ?: return
                val adapter = listener.adapter
                listener.onProductClick(product, adapter.context.getString(R.string.fa_cms_product_a))
                adapter.handleProductClick(product)
            }
        }
    }
}
