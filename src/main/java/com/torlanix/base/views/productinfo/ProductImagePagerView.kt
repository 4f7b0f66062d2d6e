/*
 * Shows a product's first image URL in one full-size ImageView and keeps the whole URL list for
 * callers. Its height is derived from its width and the CustomSetting's ratio.
 */
package com.torlanix.base.views.productinfo

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.util.ImageLoaderInstance
import imageloader.CustomSetting

/**
 * A product's pictures, the first one shown, at the height its setting's ratio gives for the
 * view's width.
 */
class ProductImagePagerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val imageView = ImageView(context)
    var imageUrls: List<String> = emptyList()
        private set
    private var setting = CustomSetting()

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setImageUrls(urls: List<String>) {
        imageUrls = urls
        val activity = context as? android.app.Activity
        // Loads only when the list is non-empty and the context is an Activity. An empty list
        // leaves the previous image showing.
        urls.firstOrNull()?.let { url -> activity?.let { ImageLoaderInstance.with(it).load(imageView, url) } }
    }

    /** The image's setting as a property ([setCustomSetting]). */
    var customSetting: CustomSetting
        get() = setting
        /**
         * Given a separate JVM name so this setter does not clash with setCustomSetting, which has
         * the same signature.
         */
        @JvmName("assignCustomSetting") set(value) = setCustomSetting(value)

    fun setCustomSetting(setting: CustomSetting) {
        this.setting = setting
        setting.scaleType?.let { imageView.scaleType = it }
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // With an unspecified or zero width there is nothing to scale, so normal measuring is
        // kept.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // Height is width times ratio, truncated: 1080 px wide at ratio 0.75 gives exactly 810
            // px.
            val height = (width * setting.ratio).toInt()
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        }
    }
}
