/*
 * Shows a product's first image page, or a placeholder when there is none or the data asks for
 * one, and sets its height from its width and the image's ratio; setup requests a new layout so
 * that a changed ratio takes effect.
 */
package com.torlanix.productcard.view.component.image

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.torlanix.R
import app.util.ImageLoaderInstance
import product.ProductImageData

/** A card's picture: its first page, height from the picture's ratio, a placeholder while none. */
class ProductCardImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var ratio = 1.0

    fun setup(data: ProductImageData) {
        ratio = data.imageRatio
        val url = data.imagePages.firstOrNull()
        if (url == null || data.showPlaceholder) {
            setImageResource(R.drawable.product_card_image_placeholder)
        } else {
            (context as? Activity)?.let { ImageLoaderInstance.with(it).load(this, url) }
        }
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The parent's height spec is ignored: a width of 300 with ratio 1.5 gives a height of
        // 450.
        setMeasuredDimension(width, (width * ratio).toInt())
    }
}
