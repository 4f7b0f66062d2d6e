/*
 * Builds an indefinite, fade-animated Snackbar that holds a custom screenshot alert layout,
 * centered horizontally and sized to its content. The Snackbar view stays invisible until its
 * onShown callback makes it visible. Tapping it hides and dismisses it through
 * MultiActionClickListener action 0.
 */
package app.melrabex

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar
import resources.R

@SuppressLint("RestrictedApi")
class ScreenshotAlertSnackbar(
    container: ViewGroup,
) {

    /**
     * The text is left empty because the content comes from the inflated alert layout added in
     * init.
     */
    val snackBar: Snackbar = Snackbar
        .make(container, "", Snackbar.LENGTH_INDEFINITE)
        .apply {
            setAnchorView(container)
            animationMode = Snackbar.ANIMATION_MODE_FADE
        }

    private val alertLayout = (snackBar.view as Snackbar.SnackbarLayout)
        .apply {
            visibility = View.INVISIBLE // onShown 時會呼叫 visibility = View.VISIBLE
            background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.bg_sreenshot_alert,
                null
            )
            // Alpha 204 of 255 gives the background about 80% opacity.
            background.alpha = 204
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                width = FrameLayout.LayoutParams.WRAP_CONTENT
                height = FrameLayout.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER_HORIZONTAL
            }
            isClickable = true // 讓 Alert 攔截點擊事件
        }

    /**
     * Inflated without attaching, so init can add it to the Snackbar layout instead of to the
     * container.
     */
    private val alertView = LayoutInflater.from(container.context).inflate(R.layout.layout_screenshot_detect_alert, container, false)

    init {
        alertLayout.addView(alertView)
        snackBar.view.setOnClickListener(MultiActionClickListener(this, 0))
        snackBar.addCallback(ScreenshotAlertCallback())
    }

    class ScreenshotAlertCallback : Snackbar.Callback() {
        override fun onShown(snackbar: Snackbar) {
            super.onShown(snackbar)
            snackbar.view.visibility = View.VISIBLE
        }
    }
}
