package com.torlanix.cms.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A CMS picture: as tall as its picture's proportions at its width, or [percentage] of its width
 * when the picture's size is not known.
 */
class CmsImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var picHeight = 0
    private var picWidth = 0
    private var percentage: Double? = null

    fun setPicHeight(height: Int) {
        picHeight = height
    }

    fun setPicWidth(width: Int) {
        picWidth = width
    }

    fun setPercentage(percentage: Double?) {
        this.percentage = percentage
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val ratio = percentage ?: if (picWidth > 0) picHeight.toDouble() / picWidth else 1.0
        setMeasuredDimension(width, (width * ratio).toInt())
    }
}
