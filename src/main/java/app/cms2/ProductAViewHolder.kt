/*
 * Binds a CMS product A item to a ProductSectionView. It tags the view with a sale page code, sets
 * a click listener, hides the card when there is no product and applies list spacing. attach and
 * detach bind and unbind the root card's lifecycle, using the holder's adapterPosition.
 */
package app.cms2

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.cms.CmsAdapter
import app.cms.decoration.CmsItemSpacing
import app.cms.items.CmsProductAItem
import app.cms.productview.ProductSectionView
import app.common.IndexedClickListener
import app.tracking.ViewTagHelper

@StabilityInferred(parameters = 0)
class ProductAViewHolder(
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
        // Without both owners attach does nothing, so the card stays unbound.
        val storeOwner = storeOwner ?: return
        val lifecycleOwner = lifecycleOwner ?: return
        (itemView as? ProductSectionView)?.rootCardView?.bindLifecycle(storeOwner, lifecycleOwner, adapterPosition)
    }

    override fun bind(item: Any) {
        val productA = item as CmsProductAItem

        val product = productA.product
        // Hidden products are tagged by salePageCode, and others by salePageId as text; a null
        // product gives a null tag.
        val salePageCode = if (product?.statusDef == "Hidden") {
            product.salePageCode
        } else {
            product?.salePageId?.toString()
        }
        ViewTagHelper.setSalePageCode(itemView, salePageCode)

        itemView.setOnClickListener(
            IndexedClickListener(
                1,
                this,
                productA
            )
        )

        (itemView as? ProductSectionView)?.let { productAView ->
            productAView.setProductCardVisibility(if (product == null) View.INVISIBLE else View.VISIBLE)
        }

        // Spacing uses the item's position, the item count and the title state, with 2 as the last
        // argument where product C passes 3.
        CmsItemSpacing.applySpacing(
            itemView,
            productA.spaceInfo,
            productA.position,
            productA.itemCount,
            productA.cmsTitle.isTurnOn,
            2
        )
    }

    companion object {
        const val ITEM_TYPE = 0
    }


}
