/*
 * Binds a CMS product C item. Like products A and B, it tags the sale page code, toggles card
 * visibility and applies spacing, and its click goes to CmsItemClickListener with type 0. It also
 * rewrites the card's constraints so the price is pinned to the parent's end and the favourite and
 * add-to-cart buttons sit below it. attach and detach bind and unbind the root card's lifecycle.
 */
package app.cms2

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.cms.CmsAdapter
import app.cms.decoration.CmsItemSpacing
import app.cms.items.CmsProductCItem
import app.cms.productview.ProductSectionView
import app.listeners.IdResources
import app.tracking.ViewTagHelper

@StabilityInferred(parameters = 0)
class ProductCViewHolder(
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
        val storeOwner = storeOwner ?: return
        val lifecycleOwner = lifecycleOwner ?: return
        (itemView as? ProductSectionView)?.rootCardView?.bindLifecycle(storeOwner, lifecycleOwner, adapterPosition)
    }

    override fun bind(item: Any) {
        val producC = item as CmsProductCItem

        // This local item hides the bind parameter of the same name from here on.
        val item = producC.product
        val salePageCode = if (item?.statusDef == "Hidden") {
            item.salePageCode
        } else {
            item?.salePageId?.toString()
        }
        ViewTagHelper.setSalePageCode(itemView, salePageCode)

        itemView.setOnClickListener(
            CmsItemClickListener(0, this, producC)
        )

        (itemView as? ProductSectionView)?.let {
            // A missing product leaves the card INVISIBLE, so its space stays in the layout.
            it.setProductCardVisibility(if (item == null) View.INVISIBLE else View.VISIBLE)
            val constraintSet = ConstraintSet()
            val constraintLayout = it.cardView
            // clone copies the card's current constraints, so it must run before the clears and
            // connects, or they would be lost on applyTo.
            constraintSet.clone(constraintLayout)
            // The old TOP anchors are cleared first, so each button ends up with only the new link
            // below price2.
            constraintSet.clear(IdResources.product_card_fav_button, ConstraintSet.TOP)
            constraintSet.clear(
                IdResources.product_card_add_to_shopping_cart,
                ConstraintSet.TOP
            )
            constraintSet.clear(IdResources.product_card_price2, ConstraintSet.END)
            constraintSet.connect(
                IdResources.product_card_price2,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            constraintSet.connect(
                IdResources.product_card_fav_button,
                ConstraintSet.TOP,
                IdResources.product_card_price2,
                ConstraintSet.BOTTOM
            )
            constraintSet.connect(
                IdResources.product_card_add_to_shopping_cart,
                ConstraintSet.TOP,
                IdResources.product_card_price2,
                ConstraintSet.BOTTOM
            )
            // Nothing changes on screen until applyTo, and running this again on each bind gives
            // the same layout.
            constraintSet.applyTo(constraintLayout)
        }

        // Product C passes 3 as the last spacing argument, while A and B pass 2.
        CmsItemSpacing.applySpacing(
            itemView,
            producC.spaceInfo,
            producC.position,
            producC.itemCount,
            producC.cmsTitle.isTurnOn,
            3
        )
    }

}
