/*
 * Shows one product as a grid card inflated from product_card_grid, with picture, title, price,
 * favourite and cart buttons. setup fills the views through setupCard, which the list card shares.
 * bind and release pass the card to its ProductCardBinder for a view model store, a lifecycle and
 * a position. The listeners and the sale-page group flag have private setters and change only
 * through the set functions.
 */
package com.torlanix.productcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.productcard.ProductCardBinder
import app.productcard.ProductCardView
import app.productcard3.ItemActionListener
import app.ui.clicks.TargetClickListener
import binding.ClearableView
import com.torlanix.R
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.productcard.view.component.image.ProductCardImageView
import price.PriceTextBinder
import product.ProductInfo

/**
 * A product card in a grid: picture, favourite button, title, price and cart button, bound to the
 * product cards' view model through its binder. A tap on its title counts as a tap on the card.
 */
class ProductCardGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ProductCardView, ClearableView {
    /**
     * Inflation must come before the view fields below: Kotlin runs initializers in declaration
     * order, and each field looks up a child of the inflated layout.
     */
    init {
        View.inflate(context, R.layout.product_card_grid, this)
    }

    val titleView: TextView = findViewById<TextView>(R.id.product_card_title).apply {
        setOnClickListener(TargetClickListener(this@ProductCardGridView, 2))
    }
    private val imageView: ProductCardImageView = findViewById(R.id.product_card_image)
    private val priceView: TextView = findViewById(R.id.product_card_price2)
    override val favoriteButton: ProductCardFavButton = findViewById(R.id.product_card_fav_button)
    override val addShoppingCartButton: TextView = findViewById(R.id.product_card_add_to_shopping_cart)

    /** Whether the card shows its product's sale-page group, and what its taps and buttons tell. */
    var shouldShowSalePageGroup = true
        private set
    override var itemViewClickListener: ItemActionListener? = null
        private set
    override var onShoppingCartButtonClickListener: ((ProductInfo) -> Unit)? = null
        private set
    override var onFavoriteButtonClickListener: ((ProductInfo) -> Unit)? = null
        private set

    /**
     * The binder is given this card; bind and release below pass straight through to it.
     */
    private val binder = ProductCardBinder(context, this)

    /**
     * These public functions set the fields whose setters are private.
     */
    fun setShouldShowSalePageGroup(show: Boolean) {
        shouldShowSalePageGroup = show
    }

    fun setItemViewClickListener(listener: ItemActionListener?) {
        itemViewClickListener = listener
    }

    fun setOnShoppingCartButtonClickListener(listener: (ProductInfo) -> Unit) {
        onShoppingCartButtonClickListener = listener
    }

    fun setOnFavoriteButtonClickListener(listener: (ProductInfo) -> Unit) {
        onFavoriteButtonClickListener = listener
    }

    /**
     * setup only fills the views from one product; binding to a lifecycle is done separately by
     * bind.
     */
    override fun setup(info: ProductInfo) = setupCard(info, titleView, priceView, imageView, favoriteButton, addShoppingCartButton)

    override fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, position: Int) =
        binder.bind(viewModelStoreOwner, lifecycleOwner, position)

    override fun release() = binder.release()
}

/** Shows a product on a card's views: title, (promotion) price, picture, favourite and cart buttons. */
internal fun setupCard(
    info: ProductInfo,
    titleView: TextView,
    priceView: TextView,
    imageView: ProductCardImageView,
    favoriteButton: ProductCardFavButton,
    cartButton: View,
) {
    // Each call sets the title, price, picture and both buttons again, so a reused card takes the
    // new product's values.
    titleView.text = info.title
    // With a price rule, the price shown is the rule applied to the price; without one it is the
    // price unchanged. No currency is passed to the binder.
    PriceTextBinder(priceAmount = info.priceRule?.applyTo(info.price) ?: info.price, priceText = priceView, currency = null).bind()
    imageView.setup(info.imageData)
    // A visible favourite button is checked or unchecked without animation, so rebinding does not
    // replay it; otherwise it is gone and takes no space.
    if (info.favoriteState.visible) {
        favoriteButton.isVisible = true
        favoriteButton.setCheckWithoutAnimation(info.favoriteState.checked)
    } else {
        favoriteButton.isGone = true
    }
    // The cart button is visible when showAddToCart is true and gone when it is false.
    cartButton.isVisible = info.showAddToCart
}
