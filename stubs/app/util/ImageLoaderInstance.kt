/*
 * Stand-in for the app's image loader (an image renderer): remembers the URL each image view was
 * asked to show (its tag) and draws nothing.
 */
package app.util

import android.app.Activity
import android.widget.ImageView

class ImageLoaderInstance private constructor() {
    fun load(view: ImageView, url: String) {
        view.tag = url
    }

    /**
     * Shows [placeholder] and remembers [url]; nothing is downloaded here, so [callback] hears that
     * the image failed and the caller's fallback shows.
     */
    fun loadImage(url: String?, view: ImageView, placeholder: Int, callback: com.squareup.picasso.Callback?) {
        view.tag = url
        if (placeholder != 0) view.setImageResource(placeholder)
        callback?.onError()
    }

    /** Remembers [url]; shows [placeholder], or [error] when there is no URL (nothing is downloaded). */
    fun load(url: String?, view: ImageView, placeholder: Int, error: Int) {
        view.tag = url
        val shown = if (url == null) error else placeholder
        if (shown != 0) view.setImageResource(shown)
    }

    companion object {
        @JvmStatic
        fun getInstance(context: android.content.Context): ImageLoaderInstance = instance

        private val instance = ImageLoaderInstance()

        @JvmStatic
        fun with(activity: Activity): ImageLoaderInstance = instance
    }
}
