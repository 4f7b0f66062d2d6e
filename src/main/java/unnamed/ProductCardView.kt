/*
 * A product card that inflates its own layout and points the inherited title, image, price,
 * favourite and cart hooks at views inside it. Those hooks resolve lazily on first use, while the
 * sold-out cover, coming-soon tag and nearby-stock label are found during construction. The
 * constructor wires the favourite background, routes nearby-stock taps through ClickHandler to
 * nearByStocksClickListener, and posts a DeferredAction that sizes the quantity control. The
 * overrides toggle those views' visibility and pass them to inherited helpers.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.IdResources
import app.listeners.LayoutResources
import app.util.ClickUtils
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.category.ui.ProductCartQtyControlView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import imageloader.CustomSetting
import java.math.BigDecimal
import app.product.cart.ProductCardAddToCartView
import app.shoppingcart.AddToShoppingCartMode
import soldout.SoldOutAction
import ui.DisplayUtils
import viewutil.ViewUtils

@SuppressLint("ViewConstructor")
class ProductCardView(
    context: Context,
    addToShoppingCardMode: AddToShoppingCartMode,
) : ProductCardAddToCartView(context, null, addToShoppingCardMode) {
    /**
     * ClickHandler type 0 calls this with the sale page id, picture URL and title when the
     * nearby-stock label is tapped. While it is null, taps do nothing.
     */
    var nearByStocksClickListener: ((Int, String, String) -> Unit)? = null

    /**
     * With attachToRoot true, inflate returns this card itself, so lookups search the inflated
     * children. It must stay declared above the eager findViewById fields, which initialise in
     * order.
     */
    val cmsProductCardView: View =
        LayoutInflater.from(context)
            .inflate(
                LayoutResources.product_card_component_grid_list_px, this, true
            )

    override val titleView: TextView by lazy {
        cmsProductCardView.findViewById<TextView>(IdResources.product_card_title)
    }

    override val imageView: ProductImagePagerView by lazy {
        cmsProductCardView.findViewById<ProductImagePagerView>(IdResources.product_card_product_img)
    }

    override val suggestPriceView: TextView by lazy {
        cmsProductCardView.findViewById<TextView>(IdResources.product_card_suggest_price)
    }

    override val priceView: TextView by lazy {
        cmsProductCardView.findViewById<TextView>(IdResources.product_card_price)
    }

    override val addToFavButton: FavoriteButton by lazy {
        cmsProductCardView.findViewById<FavoriteButton>(IdResources.product_card_fav_button)
    }

    override val addToShoppingCartButton: View by lazy {
        cmsProductCardView.findViewById<View>(IdResources.product_card_add_to_shopping_cart)
    }

    private val favBg: ConstraintLayout by lazy {
        cmsProductCardView.findViewById<ConstraintLayout>(IdResources.product_card_fav_bg)
    }

    private val soldOutCover: View = cmsProductCardView.findViewById(IdResources.product_card_soldout_cover)

    private val comingSoonTag: View = cmsProductCardView.findViewById(IdResources.product_card_comingsoon_label)

    private val nearbyStocks: TextView = cmsProductCardView.findViewById(IdResources.product_card_nearby_stocks)

    init {
        ViewUtils.setStrikethrough(suggestPriceView, true)

        // Taps on the larger favourite background are forwarded to the button's toggle.
        ClickUtils.setClickListener(favBg) {
            addToFavButton.toggleFavorite()
        }
        nearbyStocks.setOnClickListener(ClickHandler(this, 0))
        val qtyControlView =
            cmsProductCardView.findViewById<ProductCartQtyControlView>(IdResources.product_cart_qty_control_view)
        // This is posted rather than run now because the card is not laid out yet and its width
        // would still be 0.
        post(
            DeferredAction(
                0,
                qtyControlView,
                (this)
            )
        )

        productCartQtyControlView = qtyControlView
    }

    public override fun resetPriceState() {
        comingSoonTag.visibility = GONE
    }

    public override fun hideAddToFavButton() {
        super.hideAddToFavButton()
        // The background is hidden as well, so its forwarding click can no longer toggle the
        // hidden button.
        favBg.visibility = GONE
    }

    public override fun showRedPriceState() {
        soldOutCover.visibility = GONE
        // Hides any sold-out cover shown by an earlier applySoldOutPriceState before the price is
        // updated.
        updateRetailPrice(nearbyStocks)
    }

    public override fun showNoCartPriceState() {
        comingSoonTag.visibility = VISIBLE
    }

    public override fun setupFavButton(
        title: String,
        price: BigDecimal,
        proPageId: String?,
        skuId: String?,
    ) {
        super.setupFavButton(title, price, proPageId, skuId)
        // This shows the background again, undoing hideAddToFavButton.
        favBg.visibility = VISIBLE
    }

    public override fun applySoldOutPriceState(soldOutActionType: SoldOutAction) {
        val soldOutCover = soldOutCover
        soldOutCover.visibility = VISIBLE
        val soldOutText: TextView = soldOutCover.findViewById(IdResources.product_card_sold_out_text)
        ViewUtils.setSoldOutText(soldOutText, soldOutActionType)
        updateSoldOutState(nearbyStocks, soldOutActionType)
    }

    override fun showCmsProductCards(imageScale: CmsProductCardEdge, picList: List<String>) {
        imageView.setOutlineProvider(object : ViewOutlineProvider() {
            public override fun getOutline(view: View, outline: Outline?) {
                // The outline reads the view's current size each time it is rebuilt, so the 5 dp
                // rounded corners follow resizes.
                outline?.setRoundRect(
                    0, 0, view.width, view.height, DisplayUtils.dpToPx(5.0f, resources.displayMetrics).toFloat()
                )
            }
        })
        imageView.setClipToOutline(true)
        // An empty list skips setImageUrls entirely.
        if (!picList.isEmpty()) {
            imageView.setImageUrls(picList)
        }
        val imageSetting = CustomSetting()
        imageSetting.ratio = imageScale.getHeightWidthRatio()
        // This is an exact compare. A ratio of exactly 1.0 keeps CustomSetting's default scale
        // type, and any other ratio, such as 1.33, switches to CENTER_CROP.
        if (imageScale.getHeightWidthRatio() != 1.0) {
            imageSetting.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        imageView.setCustomSetting(imageSetting)
    }
}
