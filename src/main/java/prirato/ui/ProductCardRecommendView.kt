/*
 * Builds a small recommended-product card as a ConstraintLayout over an inflated layout, and fills
 * title, price, first image, favorite and add-to-cart views from a ProductInfo in setup. Outside
 * code sets the listener properties. bind and release pass lifecycle work to a binder built from
 * this view, so a reused card should be released before it is bound again, as the updater does.
 */
package prirato.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import binding.ClearableView
import app.listeners.IdResources
import app.listeners.LayoutResources
import app.productcard.ProductCardView
import app.util.viewLazy
import price.PriceTextBinder
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.productcard.view.component.image.ProductCardImageView
import cytero.detail.DispatchClickListener
import resources.ColorIds
import app.productcard3.ItemActionListener
import product.ProductImageData
import product.ProductInfo

class ProductCardRecommendView(context: Context) : ConstraintLayout(context, null, 0), ProductCardView,
    ClearableView {
    /**
     * Child views are looked up through lazy holders and are read only after init has inflated the
     * layout into this view.
     */
    private val imageViewLazy = viewLazy<ProductCardImageView>(IdResources.product_card_image, this)
    private val nameTextLazy = viewLazy<TextView>(IdResources.product_card_title, this)
    private val priceText2Lazy = viewLazy<TextView>(IdResources.product_card_price2, this)
    private val favoriteButtonLazy = viewLazy<ProductCardFavButton>(IdResources.product_card_fav_button, this)
    private val addShoppingCartButtonLazy = viewLazy<TextView>(IdResources.product_card_add_to_shopping_cart, this)

    private val imageView get() = imageViewLazy.value
    private val nameText get() = nameTextLazy.value
    private val priceText2 get() = priceText2Lazy.value
    override val favoriteButton: ProductCardFavButton get() = favoriteButtonLazy.value
    override val addShoppingCartButton: TextView get() = addShoppingCartButtonLazy.value

    override var itemViewClickListener: ItemActionListener? = null
    override var onFavoriteButtonClickListener: ((ProductInfo) -> Unit)? = null
    override var onShoppingCartButtonClickListener: ((ProductInfo) -> Unit)? = null

    /**
     * Created in a property initializer, which runs before the init block, so the binder receives
     * this view before its layout is inflated.
     */
    private val presenter: ClearableView = ProductCardViewFactory(this)

    init {
        View.inflate(context, LayoutResources.product_card_recommend_small, this)
        setBackgroundColor(context.getColor(ColorIds.cms_color_white))
    }

    override fun setup(info: ProductInfo) {
        nameText.text = info.title
        // When a priceRule is present, its result replaces the price; with no rule the plain price
        // is shown, and currency is left null.
        PriceTextBinder(
            priceAmount = info.priceRule?.applyTo(info.price) ?: info.price,
            priceText = priceText2,
            currency = null
        ).bind()
        // listOfNotNull turns an empty page list into an empty list rather than a list holding
        // null.
        imageView.setup(
            with(info.imageData) {
                ProductImageData(
                    // Only the first image page is shown.
                    imagePages = listOfNotNull(imagePages.firstOrNull()),
                    showPlaceholder = showPlaceholder,
                    aspectScale = aspectScale,
                    imageRatio = imageRatio
                )
            }
        )
        imageView.setOnClickListener(
            DispatchClickListener(this@ProductCardRecommendView, 2)
        )

        // A visible state sets the check without animation, so a rebound card shows its state at
        // once; otherwise isGone removes the button from the layout.
        with(info.favoriteState) {
            if (visible) {
                favoriteButton.isVisible = true
                favoriteButton.setCheckWithoutAnimation(checked)
            } else {
                favoriteButton.isGone = true
            }
        }

        addShoppingCartButton.isVisible = info.showAddToCart
    }

    override fun release() {
        presenter.release()
    }

    override fun bind(
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        salePageId: Int
    ) {
        presenter.bind(viewModelStoreOwner, lifecycleOwner, salePageId)
    }
}
