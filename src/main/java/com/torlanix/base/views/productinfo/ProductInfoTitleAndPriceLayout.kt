/*
 * Builds a product card block of title, price, struck-through suggested price and an optional
 * favorite button, styling each text from XML attributes during construction. setData then fills
 * the texts from a ProductInfo and hands product details to the favorite button.
 * setPriceColorBySoldOut swaps the price color between a fixed color and the themed color kept
 * from construction. setFrom and setViewType forward to the favorite button only when their
 * argument is non-null.
 */
package com.torlanix.base.views.productinfo

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout

import com.torlanix.base.views.custom.FavoriteButton

import i5.ProductInfo
import i5.SoldOutState

import k9.ColorIds
import k9.IdResources
import k9.LayoutResources
import k9.StyleableResources

import app.price.PriceFormatHelper

import app.ui.ColorType
import theme.ThemeManager
import ui.DisplayUtils

class ProductInfoTitleAndPriceLayout : ConstraintLayout {
    @VisibleForTesting
    val title: TextView
    @VisibleForTesting
    val price: TextView
    @VisibleForTesting
    val suggestPrice: TextView
    /**
     * Nullable, so setData, setFrom and setViewType reach it through safe calls.
     */
    @VisibleForTesting
    val favoriteBtn: FavoriteButton?
    private val innerConstraintLayout: ConstraintLayout
    /**
     * Kept so setPriceColorBySoldOut can restore the themed price color after showing the sold-out
     * color.
     */
    private val priceColor: Int

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context)
            .inflate(LayoutResources.product_info_title_and_price_layout, this, true)
        this.innerConstraintLayout =
            view.findViewById(IdResources.product_inner_constraint_layout)
        title = view.findViewById(IdResources.product_info_title)
        title.ellipsize = TextUtils.TruncateAt.END
        price = view.findViewById(IdResources.product_info_price)
        suggestPrice = view.findViewById(IdResources.product_info_suggest_price)
        // OR-ing adds strike-through while keeping the flags already on the paint.
        suggestPrice.paintFlags = suggestPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        favoriteBtn = view.findViewById(IdResources.product_info_fav_chkbox)
        // Every attribute read below must happen before the recycle call at the end of the
        // constructor; each read falls back to its literal or resource default when the attribute
        // is missing.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableResources.NyProductInfo, defStyleAttr, 0)
        title.setTextColor(
            ThemeManager.getInstance().themed(
                typedArray.getColor(
                    StyleableResources.NyProductInfo_npiTitleColor,
                    -0xb5b1a4
                )
            )
        )
        DisplayUtils.setTextSizeFromAttr(
            typedArray,
            title,
            StyleableResources.NyProductInfo_npiTitleTextSize,
            13
        )
        // Defaults to two lines when the attribute is not set.
        setTitleMaxLines(
            typedArray.getInt(
                StyleableResources.NyProductInfo_npiTitleMaxLines,
                2
            )
        )
        // Falls back to the font_price color resource, and the raw value is stored before theming
        // so it can be themed again later.
        priceColor = typedArray.getColor(
            StyleableResources.NyProductInfo_npiPriceColor,
            resources.getColor(ColorIds.font_price)
        )
        price.setTextColor(ThemeManager.getInstance().getThemedPriceColor(priceColor))
        DisplayUtils.setTextSizeFromAttr(
            typedArray,
            price,
            StyleableResources.NyProductInfo_npiPriceTextSize,
            15
        )
        suggestPrice.setTextColor(
            ThemeManager.getInstance().getColor(
                typedArray.getColor(
                    StyleableResources.NyProductInfo_npiSuggestPriceColor,
                    -0x666667
                ),
                ColorIds.cms_color_black_40,
                ColorType.regularColor.name
            )
        )
        DisplayUtils.setTextSizeFromAttr(
            typedArray,
            suggestPrice,
            StyleableResources.NyProductInfo_npiSuggestPriceTextSize,
            13
        )
        typedArray.recycle()
    }

    private fun setFavCheckedWithId(id: Int) {
        favoriteBtn?.bindSalePage(id, false)
    }

    private fun setTitle(title: String?) {
        this.title?.text = title
    }

    private fun setTitleMaxLines(maxLines: Int) {
        // A value of 1 switches the title to single-line mode; any other value, such as 2, is set
        // as maxLines directly.
        if (maxLines == 1) {
            title.setSingleLine()
        } else {
            title.maxLines = maxLines
        }
    }

    fun setData(productInfo: ProductInfo) {
        setTitle(productInfo.title)
        setFavCheckedWithId(productInfo.favoriteId)
        // Favorite data is sent only when a price exists; a null title is sent as an empty string,
        // and the price is converted to a Double.
        if (productInfo.price != null) {
            val title = productInfo.title
            val price = productInfo.price!!.toDouble()
            // The price label is read but not handed to the favorite button
            productInfo.priceLabel
            val imgUrl = productInfo.picUrl
            favoriteBtn?.setProductData(title.orEmpty(), price, null, imgUrl)
        }
        // Both texts are written only when price and suggested price are both non-null; otherwise
        // the two views keep whatever they showed before.
        if (productInfo.price != null && productInfo.suggestPrice != null) {
            val priceView = this.price
            val suggestPriceView = this.suggestPrice
            val price = productInfo.price
            val suggestPrice = productInfo.suggestPrice
            // Local copies let the compiler smart-cast the values to non-null.
            if (priceView != null && suggestPriceView != null && price != null && suggestPrice != null) {
                val priceText = PriceFormatHelper.createPrice(price)
                priceText.isFormatEnabled = true
                priceView.text = priceText.toString()
                // The suggested price is only shown when it differs from the price
                if (price == suggestPrice) {
                    // INVISIBLE rather than GONE keeps the view's space, so the surrounding layout
                    // does not shift.
                    suggestPriceView.visibility = View.INVISIBLE
                } else {
                    val suggestPriceText = PriceFormatHelper.createPrice(suggestPrice)
                    suggestPriceText.isFormatEnabled = true
                    suggestPriceView.text = suggestPriceText.toString()
                    suggestPriceView.visibility = View.VISIBLE
                }
            }
        }
    }

    fun setFrom(from: String?) {
        from?.let { favoriteBtn?.setFrom(it) }
    }

    /**
     * The title gets start, top and end margins and the inner layout gets start, end and bottom
     * margins, so together they frame the content on all sides.
     */
    fun setLayoutPaddingByDp(padding: Int) {
        val metrics = resources.displayMetrics
        val paddingPx = DisplayUtils.dpToPx(padding.toFloat(), metrics)
        (title.layoutParams as ConstraintLayout.LayoutParams).setMargins(paddingPx, paddingPx, paddingPx, 0)
        (innerConstraintLayout.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            paddingPx,
            0,
            paddingPx,
            paddingPx
        )
        // For padding 10 the button's relative padding is start 8dp, top 8dp, end 15dp and bottom
        // 12dp, each converted to pixels.
        val iconEndPadding = DisplayUtils.dpToPx(8.0f, metrics)
        val iconEndRightPadding = DisplayUtils.dpToPx((padding + 5).toFloat(), metrics)
        val iconBottomPadding = DisplayUtils.dpToPx((padding + 2).toFloat(), metrics)

        favoriteBtn!!.setPaddingRelative(
            iconEndPadding,
            iconEndPadding,
            iconEndRightPadding,
            iconBottomPadding
        )
    }

    fun setPriceColorBySoldOut(soldOutState: SoldOutState) {
        if (price != null) {
            if (soldOutState.isSoldOut) {
                // Sold-out items use a fixed color that ignores the theme; other items return to
                // the themed color derived from priceColor.
                price.setTextColor(Color.parseColor("#999999"))
            } else {
                price.setTextColor(ThemeManager.getInstance().getThemedPriceColor(priceColor))
            }
        }
    }

    fun setViewType(viewType: String?) {
        viewType?.let { favoriteBtn?.setViewType(it) }
    }
}
