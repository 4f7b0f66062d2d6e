package app.cms.productview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.listeners.IdResources
import app.listeners.LayoutResources
import app.tracking.ViewTagHelper
import app.util.ImageLoaderInstance
import com.torlanix.data.model.cms.model.data.CmsProduct
import app.price.PriceFormatHelper

/** A product card of a CMS product block (the card layout `cms_product_card`). */
class ProductSectionView(context: Context) : FrameLayout(context) {
    val cardView: ConstraintLayout = LayoutInflater.from(context).inflate(LayoutResources.cms_product_card, this, false) as ConstraintLayout
    val rootCardView = ProductCard(this)

    init {
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        addView(cardView)
    }

    fun setProductCardVisibility(visibility: Int) {
        cardView.visibility = visibility
    }

    /** The products of the page's product blocks, by the sale page (code or id) their views are tagged with. */
    class CardStore : ViewModel() {
        val products = HashMap<String, CmsProduct>()
    }

    /**
     * The card's content: while bound to the screen's owners it shows the product its view is
     * tagged with, from the screen's [CardStore].
     */
    class ProductCard(private val section: ProductSectionView) {
        var product: CmsProduct? = null
            private set

        fun bindLifecycle(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, position: Int) {
            val key = ViewTagHelper.getSalePageCode(section) ?: return
            val found = ViewModelProvider(storeOwner)[CardStore::class.java].products[key] ?: return
            product = found
            val card = section.cardView
            card.findViewById<TextView>(IdResources.product_card_title).text = found.title
            card.findViewById<TextView>(IdResources.product_card_price2).text = found.price?.let { PriceFormatHelper.createPrice(it).apply { isSymbolVisible = true }.toString() } ?: ""
            ImageLoaderInstance.getInstance(card.context).load(card.findViewById<ImageView>(IdResources.product_card_image), found.imgUrl)
        }

        fun unbindLifecycle() {
            product = null
        }
    }
}
