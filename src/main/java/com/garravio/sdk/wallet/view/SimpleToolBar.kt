/*
 * A horizontal LinearLayout built entirely in code, with the navigation ImageButton first and the
 * title TextView second, both centred vertically. Callers style it after construction through the
 * setters.
 */
package com.garravio.sdk.wallet.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/** The wallet pages' tool bar: a navigation button and a title. */
class SimpleToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * The background is removed so only the icon shows, without the default button frame.
     */
    val navigationButton = ImageButton(context).apply { background = null }
    val titleView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(navigationButton)
        addView(titleView)
    }

    fun setNavigation(@DrawableRes icon: Int, tint: Int, onClick: () -> Unit) {
        navigationButton.setImageResource(icon)
        // A single-colour ColorStateList tints the icon the same in every state.
        navigationButton.imageTintList = ColorStateList.valueOf(tint)
        // Each call replaces the previous listener.
        navigationButton.setOnClickListener { onClick() }
    }

    /**
     * Behaves exactly like setNavigation.
     */
    fun setNavigationButton(@DrawableRes icon: Int, tint: Int, onClick: () -> Unit) = setNavigation(icon, tint, onClick)

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setTitleColor(color: Int) {
        titleView.setTextColor(color)
    }
}
