/*
 * Sets up and themes the product page toolbar, with the given image view as the action bar's
 * centred custom view. The constructor installs the toolbar, routes navigation clicks to the
 * supplied listener and records the title TextView's position. applyTheme and resetToolbar set the
 * image's alpha to 0, while showCustomImage only loads or hides it. crossFade separately fades one
 * view out and another in over 300 ms.
 */
package com.torlanix.product

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import app.listeners.StringResources
import drawableutil.DrawableTintUtils
import feature.FeatureToggle
import app.util.ImageLoaderInstance
import res.ColorIds
import themedview.ThemedViewProvider
import ui.DisplayUtils
import theme.ThemeKeys
import theme.ThemeManager

class ProductPageActionBarHelper(private val activity: AppCompatActivity, toolBar: Toolbar?, private val customView: ImageView, restoreTabClickListener: View.OnClickListener?) {

    private val toolbar: Toolbar? = toolBar

    /**
     * Stays 0 when no toolbar is given, as the lookup runs only inside the toolbar block.
     */
    var textViewIndex: Int = 0

    /**
     * Views whose backgrounds applyTheme recolours; each background must be a GradientDrawable or
     * the cast throws.
     */
    var themedViews: ThemedViewProvider? = null

    init {
        this.customView.imageAlpha = 0
        // Used for the left and right margins, so the custom view gets only vertical spacing.
        val background = 0

        // With a null toolbar the action bar is left untouched.
        this.toolbar?.let {
            activity.setSupportActionBar(it)
            it.setNavigationOnClickListener(restoreTabClickListener)

            val layoutParams = ActionBar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER)

            activity.supportActionBar?.let {
                it.setTitle(StringResources.salepage_title)
                it.setDisplayShowHomeEnabled(false)
                it.setDisplayShowTitleEnabled(true)
                it.setDisplayHomeAsUpEnabled(true)  // setup backArrow
                it.setDisplayShowCustomEnabled(true)    // actionBar to use custom layout
            }

            // 6 dp in pixels for the screen density, for example 12 px at density 2.0.
            val padding = DisplayUtils.dpToPx(6f, activity.resources.displayMetrics)
            layoutParams.setMargins(background, padding, background, padding)
            activity.supportActionBar?.setCustomView(this.customView, layoutParams)

            // position of the toolbar's title view, -1 when there is none
            textViewIndex = it.children.indexOfFirst { child -> child is TextView }
        }
    }

    fun showCustomImage(instance: ImageLoaderInstance, imageUrl: String?) {
        // With the flag on, the image is not loaded and stays invisible but keeps its space;
        // otherwise a null URL loads as an empty string.
        if (FeatureToggle.shared.isEnabled()) {
            customView.visibility = View.INVISIBLE
        } else {
            instance.load(customView, imageUrl.orEmpty())
            customView.visibility = View.VISIBLE
        }
    }

    /** Back to the toolbar of a page not shown yet: its picture hidden until set. */
    fun resetToolbar() {
        customView.imageAlpha = 0
    }

    fun applyTheme() {
        themedViews?.let { provider ->
            val views = provider.getViews()
            val subThemeColor = ThemeManager.getInstance()
                .resolveSubThemeColor(
                    ThemeKeys.subThemeKey(),
                    ColorIds.default_sub_theme_color
                )
            // mutate keeps the recolour from spreading to other views sharing the same background
            // drawable.
            views.forEach {
                (it.background.mutate() as GradientDrawable).setColor(subThemeColor)
            }
        }

        // Title and arrow take the sub theme colour; button background and toolbar take the main
        // theme colour.
        val toolbarButtonImageColor = ThemeManager.getInstance().resolveSubThemeColor(
            ThemeKeys.subThemeKey(),
            ColorIds.default_sub_theme_color
        )
        val toolbarButtonColor = ThemeManager.getInstance().resolveMainThemeColor(
            ThemeKeys.mainThemeKey(),
            ColorIds.default_main_theme_color
        )

        // Expects a two-layer icon, a GradientDrawable background then the arrow; a null icon
        // skips recolouring, and a different drawable type throws.
        val layerDrawable = this.toolbar?.navigationIcon as LayerDrawable?
        val buttonBackgroundGradientDrawable =
                layerDrawable?.getDrawable(0) as GradientDrawable?
        val toolbarBackArrow = layerDrawable?.getDrawable(1)

        buttonBackgroundGradientDrawable?.setColor(toolbarButtonColor)
        DrawableTintUtils.tint(toolbarBackArrow, toolbarButtonImageColor, toolbarButtonImageColor)

        toolbar?.setBackgroundColor(toolbarButtonColor)
        toolbar?.setTitleTextColor(toolbarButtonImageColor)

        this.customView.imageAlpha = 0
    }

    companion object {

        /**
         * Both alpha animators run together with ease-in-out timing; the listeners show both views
         * at start and pin their alphas to 0 and 1 at the end.
         */
        fun crossFade(firstImageView: View, secondImageView: View) {
            val animation = AnimatorSet()
            animation.playTogether(
                    ObjectAnimator.ofFloat(firstImageView, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(secondImageView, "alpha", 0f, 1f)
            )

            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.duration = 300

            animation.addListener(FadeStartListener(firstImageView, secondImageView))
            animation.addListener(FadeEndListener(firstImageView, secondImageView))

            animation.start()
        }

    }

}
