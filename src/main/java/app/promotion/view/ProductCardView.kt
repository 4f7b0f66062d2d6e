/*
 * Shows one CMS product card in a grid-list layout, supplying the views and visual states that
 * ProductCardAddToCartView drives. The class inflates its layout into itself and hands the title,
 * price, image, favorite and cart views to the parent through lazy lookups. It answers the
 * parent's state hooks by toggling the sold-out cover, coming-soon label and favorite background.
 * setupCmsProduct passes the product to the parent, then picks tracking and cart mode from the
 * page type given at construction. That page type also labels buy-again events once onCreate
 * starts observing the view model.
 */
package app.promotion.view

import android.content.Context
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.cms.CmsPageType
import app.listeners.IdResources
import app.listeners.LayoutResources
import app.product.cart.ProductCardAddToCartView
import app.product.cart.ProductCardEntity
import app.util.onClick
import cartmode.ShoppingCartModeCustom
import cartmode.ShoppingCartModeDefault
import cartmode.ShoppingCartModeHidden
import cartmode.ShoppingCartModeMain
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import imageloader.CustomSetting as ImageSetting
import java.math.BigDecimal
import resources.R_strings
import soldout.SoldOutAction
import tracking.EventTracker
import ui.DisplayUtils
import viewutil.ViewUtils

class ProductCardView(context: Context, private val cmsType: CmsPageType) :
    ProductCardAddToCartView(context, null, ShoppingCartModeDefault()) {

    /**
     * Inflating with attachToRoot true returns this view itself, so rootView is the card and every
     * lookup below searches its inflated children.
     */
    private val rootView: View =
        LayoutInflater.from(context).inflate(LayoutResources.product_card_component_grid_list_px, this, true)

    override fun resetPriceState() {
        comingSoonLabel.visibility = View.GONE
    }

    /**
     * Hides the tappable background too, since init routes its clicks to the favorite button.
     */
    override fun hideAddToFavButton() {
        super.hideAddToFavButton()
        favBg.visibility = View.GONE
    }

    override val addToFavButton: FavoriteButton by lazy {
        rootView.findViewById(IdResources.product_card_fav_button)
    }

    override val addToShoppingCartButton: View by lazy {
        rootView.findViewById(IdResources.product_card_add_to_shopping_cart)
    }

    override val priceView: TextView by lazy {
        rootView.findViewById(IdResources.product_card_price)
    }

    override fun showRedPriceState() {
        soldOutCover.visibility = View.GONE
    }

    override fun showNoCartPriceState() {
        comingSoonLabel.visibility = View.VISIBLE
    }

    override val suggestPriceView: TextView by lazy {
        rootView.findViewById(IdResources.product_card_suggest_price)
    }

    override val titleView: TextView by lazy {
        rootView.findViewById(IdResources.product_card_title)
    }

    /**
     * Fixes the card width at 120 dp, rounds the image corners by 5 dp, and shows only the first
     * picture; a ratio other than 1.0, such as 1.5, switches to CENTER_CROP, while exactly 1.0
     * keeps the default scale type.
     */
    override fun showCmsProductCards(imageScale: CmsProductCardEdge, picList: List<String>) {
        rootView.layoutParams.width = DisplayUtils.dpToPx(120f, context.resources.displayMetrics)

        // The rounded rectangle uses the view's size at the moment the outline is requested, not a
        // fixed size.
        imageView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline?) {
                outline?.setRoundRect(
                    0, 0, view.width, view.height,
                    DisplayUtils.dpToPx(5f, resources.displayMetrics).toFloat()
                )
            }
        }
        imageView.clipToOutline = true

        if (picList.isNotEmpty()) {
            imageView.setImageUrls(picList.take(1))
        }
        val imageSetting =
            ImageSetting()
        imageSetting.ratio = imageScale.heightWidthRatio

        if (imageScale.heightWidthRatio != 1.0) {
            imageSetting.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        imageView.customSetting = imageSetting
    }

    override val imageView: ProductImagePagerView by lazy { rootView.findViewById(IdResources.product_card_product_img) }

    override fun setupFavButton(
        title: String,
        price: BigDecimal,
        sku: String?,
        pid: String?,
    ) {
        super.setupFavButton(title, price, sku, pid)
        favBg.visibility = View.VISIBLE
    }

    /**
     * Shows the cover and lets ViewUtils choose its text from the sold-out action.
     */
    override fun applySoldOutPriceState(soldOutActionType: SoldOutAction) {
        soldOutCover.visibility = View.VISIBLE
        val textView = soldOutCover.findViewById<TextView>(IdResources.product_card_sold_out_text)
        ViewUtils.setSoldOutText(textView, soldOutActionType)
    }

    /**
     * Observing with the given owner ties the tracking to that lifecycle; each buy-again event is
     * logged with the product id, product name and page type name.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        vm.buyAgainProductEvent.observe(owner) {
            EventTracker.getInstance().trackEvent(
                context.getString(R_strings.fa_cms_buy_again_product),
                it.product.id.toString(),
                it.product.name,
                cmsType.name,
                null,
                null,
            )
        }
    }

    fun setupCmsProduct(product: ProductCardEntity) {
        setup(product)
        // MainPage, HiddenPage and CustomPage each get their own tracking category and cart mode;
        // any other page type sets neither here.
        when (cmsType) {
            CmsPageType.MainPage -> {
                setTracking(context.getString(R_strings.ga_data_category_favorite_homepage))
                setAddShoppingCartMode(ShoppingCartModeMain())
            }

            CmsPageType.HiddenPage -> {
                setTracking(context.getString(R_strings.ga_data_category_hiddenpage))
                setAddShoppingCartMode(ShoppingCartModeHidden())
            }

            CmsPageType.CustomPage -> {
                setTracking(context.getString(R_strings.ga_data_category_custompage))
                setAddShoppingCartMode(ShoppingCartModeCustom())
            }

            else -> {
                // do nothing
            }
        }
    }

    private val favBg: ConstraintLayout by lazy { rootView.findViewById(IdResources.product_card_fav_bg) }
    /**
     * Unlike the lazy views, these two are looked up eagerly, so they must be declared after
     * rootView.
     */
    private val soldOutCover: View = rootView.findViewById(IdResources.product_card_soldout_cover)
    private val comingSoonLabel: View = rootView.findViewById(IdResources.product_card_comingsoon_label)

    /**
     * Runs after every initializer above, so rootView is already inflated; clicking the background
     * forwards to the favorite button's own click handler.
     */
    init {
        ViewUtils.setStrikethrough(suggestPriceView, true)

        favBg.onClick { addToFavButton.onClickFavorite() }
    }

}
