package app.cms2

import android.view.View
import app.base.R
import app.cms.items.CmsProductBItem

/** A CMS product card's click by kind; kind 0: a ProductB card is tapped (tracked, then opened). */
class CmsProductItemClickListener(private val type: Int, private val target: Any, private val data: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val listener = (target as ProductBViewHolder).mOnCmsProductClickListener
                val product = (data as CmsProductBItem).product ?: return
                val adapter = listener.adapter
                listener.onProductClick(product, adapter.context.getString(R.string.fa_cms_product_b))
                adapter.handleProductClick(product)
            }
        }
    }
}
