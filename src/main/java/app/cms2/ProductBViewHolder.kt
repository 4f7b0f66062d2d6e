/*
 * Binds a CMS product B item the same way as product A: it tags the sale page code, toggles card
 * visibility and applies spacing. Its click goes through CmsProductItemClickListener with type 0.
 * attach and detach bind and unbind the root card's lifecycle at adapterPosition.
 */
package app.cms2

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.cms.CmsAdapter
import app.cms.decoration.CmsItemSpacing
import app.cms.items.CmsProductBItem
import app.cms.productview.ProductSectionView
import app.tracking.ViewTagHelper

@StabilityInferred(parameters = 0)
class ProductBViewHolder(
    itemView: ProductSectionView,
    val mOnCmsProductClickListener: CmsAdapter.OnCmsProductClickListener,
    val storeOwner: ViewModelStoreOwner?,
    val lifecycleOwner: LifecycleOwner?,
) : CmsViewHolder<Any>(itemView),
    CardLifecycleCallbacks {

    override fun detach() {
        (itemView as? ProductSectionView)?.rootCardView?.unbindLifecycle()
    }

    override fun attach() {
        // attach returns early unless both owners are present.
        val storeOwner = storeOwner ?: return
        val lifecycleOwner = lifecycleOwner ?: return
        (itemView as? ProductSectionView)?.rootCardView?.bindLifecycle(storeOwner, lifecycleOwner, adapterPosition)
    }

    override fun bind(item: Any) {
        val productB = item as CmsProductBItem

        val product = productB.product
        // Hidden status selects salePageCode; otherwise salePageId is turned into text, and a null
        // product gives null.
        val salePageCode = if (product?.statusDef == "Hidden") {
            product.salePageCode
        } else {
            product?.salePageId?.toString()
        }
        ViewTagHelper.setSalePageCode(itemView, salePageCode)

        itemView.setOnClickListener(
            CmsProductItemClickListener(0, this, productB)
        )

        (itemView as? ProductSectionView)?.let { productBView ->
            productBView.setProductCardVisibility(if (product == null) View.INVISIBLE else View.VISIBLE)
        }

        // Title state and position feed the spacing, and this holder passes 2 as the last
        // argument.
        CmsItemSpacing.applySpacing(
            itemView,
            productB.spaceInfo,
            productB.position,
            productB.itemCount,
            productB.cmsTitle.isTurnOn,
            2
        )
    }
}
