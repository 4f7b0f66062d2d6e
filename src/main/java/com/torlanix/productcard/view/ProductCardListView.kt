/*
 * Shows one product as a list-row card inflated from product_card_list and filled by the same
 * setupCard as the grid card. bind and release go to its ProductCardBinder. The item listener is
 * set only through setItemViewClickListener.
 */
package com.torlanix.productcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.photoedit.listener.ViewClickDispatcher
import app.productcard.ProductCardBinder
import app.productcard.ProductCardView
import app.productcard3.ItemActionListener
import binding.ClearableView
import com.torlanix.R
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.productcard.view.component.image.ProductCardImageView
import product.ProductInfo

/** A product card in a list row: the picture beside title, price and cart button, bound like the grid card. */
class ProductCardListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ProductCardView, ClearableView {
    /**
     * Inflation must come before the find calls below, as initializers run in declaration order.
     */
    init {
        View.inflate(context, R.layout.product_card_list, this)
    }

    /**
     * Unlike the grid card, its title gets no click listener.
     */
    val titleView: TextView = findViewById(R.id.product_card_title)
    private val imageView: ProductCardImageView = findViewById(R.id.product_card_image)
    private val priceView: TextView = findViewById(R.id.product_card_price2)
    override val favoriteButton: ProductCardFavButton = findViewById(R.id.product_card_fav_button)
    override val addShoppingCartButton: TextView = findViewById(R.id.product_card_add_to_shopping_cart)

    /**
     * This block must follow imageView's declaration, or the field would not yet be set when the
     * listener is attached.
     */
    init {
        // A tap on the picture is the card's tap.
        imageView.setOnClickListener(ViewClickDispatcher(this, 3))
    }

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

    fun setItemViewClickListener(listener: ItemActionListener?) {
        itemViewClickListener = listener
    }

    /**
     * Uses the same setupCard as the grid card, so any change there shows on both cards.
     */
    override fun setup(info: ProductInfo) = setupCard(info, titleView, priceView, imageView, favoriteButton, addShoppingCartButton)

    override fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, position: Int) =
        binder.bind(viewModelStoreOwner, lifecycleOwner, position)

    override fun release() = binder.release()
}
