/*
 * Builds one horizontal banner row of left arrow, label, title and right arrow, with the title
 * taking the spare width. The arrows flip the ViewFlipper this view sits in, and a click on the
 * row itself runs the given BannerClickStrategy.
 */
package com.torlanix.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import bannerstrategy.BannerClickStrategy

/** One banner of the shop home's flipper: its label, title and the arrows to the banners beside it. */
class BannerFlipperShopHomeView(context: Context) : LinearLayout(context) {
    /**
     * Does nothing unless the parent is a ViewFlipper, for example before the view is added to
     * one.
     */
    val leftArrow = arrow("‹") { (parent as? ViewFlipper)?.showPrevious() }
    val labelView = TextView(context)
    val titleView = TextView(context).apply { layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f) }
    val rightArrow = arrow("›") { (parent as? ViewFlipper)?.showNext() }

    var title: String?
        get() = titleView.text?.toString()
        set(value) {
            titleView.text = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        listOf(leftArrow, labelView, titleView, rightArrow).forEach { addView(it) }
    }

    fun setClickStrategy(strategy: BannerClickStrategy) {
        setOnClickListener { strategy.onClick() }
    }

    fun setLeftArrowVisibility(visibility: Int) {
        leftArrow.visibility = visibility
    }

    fun setRightArrowVisibility(visibility: Int) {
        rightArrow.visibility = visibility
    }

    /**
     * Adds 24 px of padding on each side, so the tap area is wider than the glyph; each click
     * calls flip.
     */
    private fun arrow(text: String, flip: () -> Unit) = TextView(context).apply {
        this.text = text
        setPadding(24, 0, 24, 0)
        setOnClickListener { flip() }
    }
}
