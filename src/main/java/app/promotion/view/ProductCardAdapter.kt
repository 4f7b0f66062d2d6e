/*
 * Binds a list of CMS products to card views, where each holder wraps a ProductCardView built for
 * the current pageType and binding passes the product and click listener to it.
 */
package app.promotion.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cms.CmsPageType
import com.torlanix.data.model.cms.model.data.CmsProduct

class ProductCardAdapter() :
    RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    var products: List<CmsProduct> = listOf()
    var pageType: CmsPageType = CmsPageType.MainPage
    var clickListener: ((CmsProduct) -> Unit)? = null

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int,
    ) {
        (holder as ProductCardViewHolder).bind(
            product = products[position],
            clickListener = clickListener
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // pageType is read only when a view is created, so changing it later leaves existing cards
        // with the old type.
        return ProductCardViewHolder(
            ProductCardView(parent.context, pageType)
        )
    }
}
