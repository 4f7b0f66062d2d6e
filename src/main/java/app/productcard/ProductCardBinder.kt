/*
 * Wires a product card view to a ProductCardViewModel for one list position. bind gets the view
 * model from the given store owner, registers observers through ObserverDisposables, and sets
 * handlers for the favorite button, the cart button, the whole item and sale page group items;
 * release runs every action in disposables.disposeActions. Card wiring happens only when the view
 * implements ProductCardView and group wiring only when it is a SalePageGroupHolder, so a view
 * that is both gets both.
 */
package app.productcard

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import binding.ClearableView

import cart.AddToCartController
import app.productcard2.ProductCardViewModel
import cardviewmodel.ProductCardViewModelFactory
import app.productcard4.MemoryPageStore
import util.ClickUtil

import androidx.compose.runtime.internal.StabilityInferred

import com.torlanix.product.RestrictedProductDialog

import salepage.SalePageGroupHolder

import binding.ObserverDisposables

import config.AppConfig

@StabilityInferred(parameters = 0)
class ProductCardBinder(
    val context: Context,
    val view: View,
) : ClearableView {

    /**
     * Read once when the binder is created, so a later change to the config does not reach this
     * binder.
     */
    val shoppingCartEnabled = AppConfig.isShoppingCartEnabled()

    private val disposables = ObserverDisposables()

    override fun release() {
        disposables.disposeActions.forEach { element ->
            element()
        }
    }

    override fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, position: Int) {
        // A new page store and factory are made on every bind, but ViewModelProvider returns any
        // ProductCardViewModel the store owner already holds, in which case the factory goes
        // unused.
        val pageStore = MemoryPageStore()
        val factory = ProductCardViewModelFactory(
            context = context,
            pageStore = pageStore,
        )

        val viewModel = ViewModelProvider(
            viewModelStoreOwner,
            factory,
        ).get(
            ProductCardViewModel::class.java,
        )

        // Favorite state is refreshed on every bind, keyed by the list position.
        viewModel.updateFavoriteState(productId = position)

        val resolver = view

        if (resolver is ProductCardView) {

            // bind product card info
            disposables.observe(
                source = viewModel.productCards,
                lifecycleOwner = lifecycleOwner,
                index = position,
                target = SetupObserver(this),
            )

            // bind loading dialog
            val loadingDialog = LoadingDialog(context)

            // With the cart disabled, onDismissListener stays null, so a Completed state triggers
            // nothing.
            if (shoppingCartEnabled) {
                val addToCartController = AddToCartController(context, resolver.addShoppingCartButton)
                loadingDialog.onDismissListener = {
                    addToCartController.addToCart()
                }
            }

            // Events drive the overlay, toasts, alerts and the SKU picker through LoadingDialog.
            disposables.observe(
                source = viewModel.events,
                lifecycleOwner = lifecycleOwner,
                index = position,
                target = loadingDialog,
            )

            // bind fav click
            ClickUtil.setClickListener(resolver.favoriteButton) {
                // The external callback, if set, gets the product info through emitIndexedItem;
                // apart from that, the button flips at once and the matching call launches, so a
                // checked button becomes unchecked and starts a removal.
                val onFavoriteButtonClickListener = resolver.onFavoriteButtonClickListener
                if (onFavoriteButtonClickListener != null) {
                    viewModel.emitIndexedItem(position) { _, info ->
                        onFavoriteButtonClickListener(info)
                    }
                }

                if (resolver.favoriteButton.favoriteChecked) {
                    resolver.favoriteButton.setChecked(false)
                    viewModel.launchRemoveFavoriteProduct(
                        position = position,
                        index = position,
                    )
                } else {
                    resolver.favoriteButton.setChecked(true)
                    viewModel.launchAddFavoriteProduct(
                        position = position,
                        index = position,
                    )
                }
            }

            // bind cart click
            ClickUtil.setClickListener(resolver.addShoppingCartButton) {

                // The cart callback gets every tapped item; a restricted item waits for the
                // dialog's confirmation through CartConfirmListener, unless the restricted state
                // is already true.
                viewModel.emitIndexedItem(position) { _, info ->

                    resolver.onShoppingCartButtonClickListener?.invoke(info)

                    if (info.isRestricted) {

                        if (RestrictedProductDialog.restrictedStateAlias.value != true) {

                            RestrictedProductDialog.showRestrictedDialog(
                                context,
                                CartConfirmListener(viewModel, position)
                            )

                        } else {

                            viewModel.launchAddToShoppingCart(
                                position = position,
                                index = position,
                            )
                        }
                    } else {

                        viewModel.launchAddToShoppingCart(
                            position = position,
                            index = position,
                        )
                    }
                }
            }

            // Only cards that supply an item action listener get a whole-item click handler.
            resolver.itemViewClickListener?.let {
                resolver.setOnClickListener(
                    ItemClickListener(viewModel, position, this, it)
                )
            }
        }

        val groupView = view

        if (groupView is SalePageGroupHolder) {
            // itemPos is the item inside the group, while position locates the card itself and is
            // again sent as both position and index.
            groupView.salePageGroupView.setOnGroupItemClickListener { itemPos: Int ->

                viewModel.launchGetProductGroupItemModel(
                    itemPosition = itemPos,
                    position = position,
                    index = position,
                )
            }
        }
    }
}
