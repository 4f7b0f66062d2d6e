/*
 * Binds a FavButtonViewModel's state and events to a product card's image, title, price, favorite
 * and add-to-cart widgets. Subclasses supply the concrete views and the price-state hooks. setup
 * stores the entity in vm.uiState, wires the click listeners and renders the prices. onCreate
 * registers LiveData observers on the owner that turn view-model events into toasts, dialogs, the
 * SKU dialog, analytics calls and a progress spinner, and that redraw price colour, cart-button
 * label and favorite button whenever uiState changes. onStop and onDestroy tear down the popup and
 * the spinner.
 */
package app.product.cart

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.click.ProductCardClickListener
import config.AppConfig
import soldout.SoldOutAction
import app.dialog.AlertDialogHelper
import app.helper.AnalyticsTracker
import app.helper.SessionKeyProvider
import app.listeners.IdResources
import app.listeners.StringResources
import app.price.PriceRenderer
import app.product.card.ProductCardBaseView
import app.productcard4.ProductCardConfig
import w5.CartState
import app.resources.ColorIds
import app.resources.StringIds
import app.servicetype.ServicePageType
import app.shoppingcart.AddToShoppingCartMode
import app.shoptype.ShopTypeHelper
import app.ui.ColorType
import ui.DisplayUtils
import theme.ThemeManager
import app.ui.ToastUtils
import app.util.ViewClickHelper
import app.widgets.IconFontHelper
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.category.ui.ProductCartQtyControlView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.product.sku.ProductSKUDialogFragment
import kotlinx.coroutines.launch
import java.math.BigDecimal

abstract class ProductCardAddToCartView(
    context: Context,
    attrs: AttributeSet?,
    addToShoppingCardMode: AddToShoppingCartMode,
) : ProductCardBaseView(context, attrs) {
    abstract val imageView: View
    abstract val suggestPriceView: TextView
    abstract val priceView: TextView
    abstract val addToFavButton: FavoriteButton
    abstract val addToShoppingCartButton: View
    abstract val titleView: TextView

    /**
     * Starts from the constructor argument and can be replaced through setAddShoppingCartMode.
     * addToCartTypeForFA is computed once at construction, so it keeps reflecting the initial mode
     * even after a replacement.
     */
    private var addToShoppingCartMode: AddToShoppingCartMode = addToShoppingCardMode

    /**
     * When this is null, add-to-cart clicks go straight to the view model. When it is set, setup
     * pushes the quantity and listeners into it and clicks go through the not-started and sold-out
     * checks.
     */
    var productCartQtyControlView: ProductCartQtyControlView? = null
    var qtyControlViewRecyclerViewPosition = -1

    /**
     * Created on first access, which happens in setup or onCreate. Every observer and click
     * handler in this class shares this one instance.
     */
    val vm: FavButtonViewModel by lazy { FavButtonViewModel() }

    /**
     * A transparent window with zero dim means only the spinner is visible. messageEvents shows
     * and hides it, and onDestroy dismisses it if it is still up.
     */
    private val progressDialog = Dialog(context).apply {
        addContentView(ProgressBar(context).apply {
            id = IdResources.product_progress_bar
        }, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundResource(ColorIds.transparent)
        window?.setDimAmount(0f)
    }

    /**
     * Property initializers run in declaration order, so this must stay below
     * addToShoppingCartMode. Declared above it, the backing field would still be unset when read
     * here.
     */
    private val addToCartTypeForFA =
        addToShoppingCartMode.toAddToCartType().getAddToCartTypeForFA(context)

    /**
     * Defaults to null. The brand and SKU observers use safe calls, so a subclass that does not
     * override these simply never shows that text.
     */
    open val brandName: TextView?
        get() = null

    open val skuInfo: TextView?
        get() = null

    /**
     * Both values must be non-null to render real prices. If either is null, both are rendered as
     * zero. For example, price 120 with a null suggestPrice renders 0 and 0.
     */
    open fun setPrices(
        price: BigDecimal?,
        suggestPrice: BigDecimal?,
    ) {
        priceView.visibility = View.VISIBLE
        suggestPriceView.visibility = View.VISIBLE
        val priceRender = PriceRenderer(priceView, suggestPriceView)
        if (price != null && suggestPrice != null) {
            priceRender.render(price, suggestPrice)
        } else {
            priceRender.render(BigDecimal.ZERO, BigDecimal.ZERO)
        }
    }

    open fun hideAddToFavButton() {
        addToFavButton.visibility = View.GONE
    }

    open fun setupFavButton(
        title: String,
        price: BigDecimal,
        trackingSource: String?,
        trackingLabel: String?,
    ) {
        addToFavButton.visibility = View.VISIBLE
        addToFavButton.setProductData(title, price.toDouble(), trackingSource, trackingLabel)
    }

    /**
     * Does nothing unless the current service page type is RetailStore. The three stock-out
     * actions hide the prices with INVISIBLE, which keeps their layout space, and remove the cart
     * button. Any other action re-renders the prices from the entity currently held in vm.
     */
    fun updateSoldOutState(textView: TextView, soldOutActionType: SoldOutAction) {
        if (ShopTypeHelper.getServicePageType() != ServicePageType.RetailStore) return
        when (soldOutActionType) {
            SoldOutAction.OUT_OF_STOCK,
            SoldOutAction.RESTOCK,
            SoldOutAction.NO_RESTOCK,
            -> {
                textView.visibility = View.VISIBLE
                priceView.visibility = View.INVISIBLE
                suggestPriceView.visibility = View.INVISIBLE
                addToShoppingCartButton.visibility = View.GONE
            }
            else -> {
                textView.visibility = View.GONE
                val price = vm.productCardEntity?.price
                val suggestPrice = vm.productCardEntity?.suggestPrice
                setPrices(price, suggestPrice)
                addToShoppingCartButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shares the restore path with the non-sold-out branch of updateSoldOutState, regardless of
     * any sold-out action.
     */
    fun updateRetailPrice(textView: TextView) {
        if (ShopTypeHelper.getServicePageType() != ServicePageType.RetailStore) return
        textView.visibility = View.GONE
        val price = vm.productCardEntity?.price
        val suggestPrice = vm.productCardEntity?.suggestPrice
        setPrices(price, suggestPrice)
        addToShoppingCartButton.visibility = View.VISIBLE
    }

    abstract fun resetPriceState()
    abstract fun showNoCartPriceState()
    abstract fun showRedPriceState()
    abstract fun applySoldOutPriceState(soldOutAction: SoldOutAction)
    abstract fun showCmsProductCards(cmsProductCardEdge: CmsProductCardEdge, target: List<String>)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Every cart event is tracked before its toast or dialog is chosen.
        vm.events.observe(owner) {
            AnalyticsTracker.getInstance().trackCartEvent()

            when (it) {
                CartEvent.SalePageNotStart -> ToastUtils.show(StringResources.salepage_not_start, context)
                CartEvent.SoldOut -> ToastUtils.show(StringResources.btn_label_soldout, context)
                CartEvent.NotAvailable -> ToastUtils.show(StringResources.salepage_not_available, context)
                CartEvent.ShareToBuy -> ToastUtils.show(StringResources.share_to_buy_dialog_title, context)
                CartEvent.AddCartSuccess -> {
                    ToastUtils.show(StringResources.add_cart_success, context)
                    AddToCartAnimator(
                        context,
                        addToShoppingCartButton
                    ).play()
                }
                is CartEvent.Error -> AlertDialogHelper.showMessageDialog(context, it.message, null)
            }
        }

        // Opens the SKU picker. The show call needs the context to be an AppCompatActivity. Any
        // other context throws ClassCastException, which is swallowed, so the dialog silently does
        // not appear.
        vm.dataEvents.observe(owner) { event ->
            val salePage = event.salePage
            val dialogFragment = ProductSKUDialogFragment.newInstance(
                salePage,
                event.regularOrderInfo,
                addToShoppingCartMode,
                emptyList()
            )
            try {
                if (AppConfig.isEnableSkuDialogListener()) {
                    // The remove-success listener is attached only when the config flag allows it.
                    dialogFragment.setDynamicButtonListener(RemoveSuccessEvent(dialogFragment, this))
                }

                dialogFragment.show((context as AppCompatActivity).supportFragmentManager, "TagSKU")
            } catch (_: ClassCastException) {
            }
        }

        // Only records analytics for a one-item add.
        vm.navigationEvents.observe(owner) {
            val salePage = it.salePage
            val tracker = AnalyticsTracker.getInstance()
            val price = salePage.price.toDouble()
            val salePageId = salePage.salePageId
            val title = salePage.title
            tracker.trackSalePage(salePageId, title)
            // Reads the first SKU set, so the sale page must have at least one entry or this
            // throws.
            val skuSet = salePage.skuPropertySetList[0]
            val sessionKey = SessionKeyProvider.getSessionKey()

            val quantity = 1
            tracker.trackAddToCart(context, price, salePageId, title, quantity, sessionKey)
            tracker.trackFaAddToCart(
                quantity.toLong(),
                salePageId.toString(),
                title,
                salePage.price.toDouble(),
                skuSet.SaleProductSKUId.toString(),
                "",
                addToCartTypeForFA,
                salePage.shopCategoryText,
                if (salePage.mainImageList.isNotEmpty()) salePage.mainImageList[0].PicUrl else "",
                salePage.shopCategoryId.toString(),
                sessionKey
            )
            // for Google Analytics
            val gaCategoryShoppingCart = context.getString(StringIds.ga_category_shoppingcart)
            val gaAddshoppingcartNoskuAction = context.getString(StringIds.ga_addshoppingcart_nosku_action)
            val gaAddshoppingcartLabel = context.getString(StringIds.ga_addshoppingcart_label)
            tracker.sendGaEvent(
                gaCategoryShoppingCart,
                gaAddshoppingcartNoskuAction, gaAddshoppingcartLabel
            )
        }

        vm.messageEvents.observe(owner) {
            when (it) {
                ProgressState.ShowProgress -> {
                    // The isShowing guards make repeated ShowProgress or HideProgress events
                    // harmless.
                    if (!progressDialog.isShowing) {
                        progressDialog.show()
                    }
                }
                ProgressState.HideProgress -> {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                }
            }
        }

        // Each map creates a separate derived LiveData. Every observer below therefore runs
        // whenever uiState receives a new entity.
        vm.uiState.map { it.salePageId }.observe(owner) {
            addToFavButton.bindSalePage(it, false)
        }

        // A null brand becomes an empty string. Empty or blank values leave whatever text the view
        // already had.
        vm.uiState.map { it.brandName ?: "" }.observe(owner) {
            if (it.isNotBlank() && it.isNotEmpty()) {
                brandName?.text = it
            }
        }

        vm.uiState.map { it.skuTitle }.observe(owner) {
            if (it.isNotBlank() && it.isNotEmpty()) {
                skuInfo?.text = it
            }
        }

        vm.uiState.map { it.title }.observe(owner) {
            titleView.text = it
        }
        // Pairs the image ratio edge with the picture URL list and hands both to the subclass
        // hook.
        vm.uiState.map { it.imgRatio to it.multiplePicUrls }.observe(owner) {
            showCmsProductCards(it.first, it.second)
        }
        // The mapped value's enable flag decides between configuring the favorite button with the
        // item's title, price, category and image, and removing the button.
        vm.uiState.map(FavSettingMapper).observe(owner) {
            if (it.isEnable) {
                setupFavButton(it.itemTitle, it.itemPrice, it.categoryName, it.imageUrl)
            } else {
                hideAddToFavButton()
            }
        }
        // The mapper yields a boolean that toggles only the cart button's visibility.
        vm.uiState.map(ItemCountMapper).observe(owner) {
            if (it) {
                addToShoppingCartButton.visibility = View.VISIBLE
            } else {
                addToShoppingCartButton.visibility = View.GONE
            }
        }
        // A true first value, when coming-soon is enabled in ProductCardConfig, gives the no-cart
        // red-price look. Otherwise the state is reset first. A true second value then applies the
        // sold-out state from the third value with the cms_color_black_40 colour, and anything
        // else gets the themed red price.
        vm.uiState.map(FavStateMapper(vm))
            .observe(owner) {
                if (it.first && ProductCardConfig(context).isEnableComingSoon) {
                    showNoCartPriceState()
                    showRedPriceState()
                    priceView.setTextColor(
                        ThemeManager.getInstance()
                            .getThemedPriceColor(resources.getColor(ColorIds.cms_color_regularRed))
                    )
                } else {
                    resetPriceState()
                    if (it.second) {
                        applySoldOutPriceState(soldOutAction = it.third)
                        priceView.setTextColor(
                            ThemeManager.getInstance()
                                .getColor(
                                    resources.getColor(ColorIds.cms_color_black_40),
                                    ColorIds.cms_color_black_40,
                                    ColorType.regularColor.name
                                )
                        )
                    } else {
                        showRedPriceState()
                        priceView.setTextColor(
                            ThemeManager.getInstance()
                                .getThemedPriceColor(resources.getColor(ColorIds.cms_color_regularRed))
                        )
                    }
                }
            }
        // Applies only when the cart button is a TextView. A count of 150 shows "99+" in bold with
        // wrap width and 6dp side padding. A count of 7 shows "7" at 32dp width. Zero or less
        // shows the icon-font cart glyph at 32dp width.
        vm.uiState.map { it.productCartQtyWrapper.productCartQty }.observe(owner) {
            val cartButton = addToShoppingCartButton
            if (cartButton is TextView) {
                if (it > 99) {
                    cartButton.typeface = Typeface.DEFAULT_BOLD
                    cartButton.text = "99+"
                    cartButton.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    cartButton.setPadding(
                        DisplayUtils.dpToPx(6f, resources.displayMetrics),
                        0,
                        DisplayUtils.dpToPx(6f, resources.displayMetrics),
                        0
                    )
                } else if (it > 0) {
                    cartButton.typeface = Typeface.DEFAULT_BOLD
                    cartButton.text = it.toString()
                    cartButton.layoutParams.width =
                        DisplayUtils.dpToPx(32f, resources.displayMetrics)
                } else {
                    cartButton.typeface =
                        IconFontHelper.getIconTypeface(context)
                    cartButton.text = context.getString(StringIds.icon_cart)
                    cartButton.layoutParams.width =
                        DisplayUtils.dpToPx(32f, resources.displayMetrics)
                }
                // The width is changed on the existing layoutParams object, so a layout request is
                // needed for the new width to take effect.
                cartButton.requestLayout()
            }
        }

        /*
         * 自定義錯誤訊息
         */
        vm.cacheHolder.observe(owner) {
            // Messages and errors both open the same message dialog, and any other dialog event is
            // ignored.
            when (it) {
                is CartDialogEvent.ShowMessage -> {
                    AlertDialogHelper.showMessageDialog(context, it.message, null)
                }
                is CartDialogEvent.ShowError -> {
                    AlertDialogHelper.showMessageDialog(context, it.message, null)
                }
                else -> {}
            }
        }
    }

    /**
     * Affects the mode passed to later SKU dialogs, but not the analytics add-to-cart type already
     * computed.
     */
    fun setAddShoppingCartMode(mode: AddToShoppingCartMode) {
        addToShoppingCartMode = mode
    }

    /**
     * The dismiss listener installed in setupProductCartQtyView later resets this object's
     * position and bounds.
     */
    fun setQtyController(controller: CartState?) {
        vm.cart = controller
    }

    fun setTracking(viewTypeForTracking: String) {
        addToFavButton.setFrom(viewTypeForTracking)
    }

    /**
     * uiState is assigned first so the observers and later price lookups read this entity. The
     * cart click uses a single-click guard.
     */
    fun setup(productCardEntity: ProductCardEntity) {
        vm.uiState.value = productCardEntity
        imageView.setOnClickListener(ProductCardClickListener(this, 1))
        addToFavButton.setViewType(addToCartTypeForFA)
        ViewClickHelper.setOnSingleClickListener(addToShoppingCartButton) {
            handleAddToCartClick()
        }
        setPrices(
            productCardEntity.price,
            productCardEntity.suggestPrice
        )
        setupProductCartQtyView(productCardEntity)
    }

    /**
     * No effect when no quantity control view is attached.
     */
    private fun setupProductCartQtyView(
        productCardEntity: ProductCardEntity,
    ) {
        productCartQtyControlView?.apply {
            this.setCurrentQty(productCardEntity.productCartQtyWrapper.productCartQty)
            this.setSellingQty(productCardEntity.sellingQty)
            // Each quantity change is sent to the view model. refreshEvents is then restarted with
            // a finish listener that carries the new quantity.
            this.setQtyChangeListener { qty: Int ->
                vm.updateCartQuantity(productCardEntity.salePageId, qty)
                vm.refreshEvents.setOnFinishListener(CartUpdateFinishListener(vm, qty))
                vm.refreshEvents.start()
            }
            // Clears the cart state's anchor by setting position to -1 and bounds to an empty
            // rect.
            this.setDismissListener {
                vm.cart?.run {
                    position = -1
                    bounds = Rect(0, 0, 0, 0)
                }
            }
        }
    }

    /**
     * Final, so subclasses cannot skip this teardown. The popup is dismissed and any pending
     * refresh cancelled before the base class stops.
     */
    final override fun onStop(owner: LifecycleOwner) {
        productCartQtyControlView?.run {
            dismissPopup()
            vm.refreshEvents.cancel()
        }
        super.onStop(owner)
    }

    /**
     * Dismisses the spinner so its window is not left attached once the owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        super.onDestroy(owner)
    }

    private fun handleAddToCartClick() {
        val qtyView = productCartQtyControlView
        // With no quantity view, the add is launched in viewModelScope, so it is bound to the view
        // model's lifetime rather than the view's.
        if (qtyView == null) {
            vm.run {
                viewModelScope.launch {
                    addToShoppingCart(true, null)
                }
            }
        } else {
            val clearCartOnConflict = ClearShoppingCartOnConflict(qtyView, this)
            val showToastHasBeenOutOfStock = ShowToastHasBeenOutOfStock(this)
            // A null state skips both toasts and goes to clearCartOnConflict. The first flag means
            // not started and the second means sold out, and the first is checked before the
            // second.
            val favButtonState = vm.favEnabledState

            if (favButtonState != null && favButtonState.first) {
                showToastHasBeenOutOfStock.invoke(StringResources.salepage_not_start)
            } else if (favButtonState != null && favButtonState.second) {
                showToastHasBeenOutOfStock.invoke(StringResources.btn_label_soldout)
            } else {
                clearCartOnConflict.invoke()
            }
        }
    }
}
