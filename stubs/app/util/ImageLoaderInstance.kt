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

    companion object {
        private val instance = ImageLoaderInstance()

        @JvmStatic
        fun with(activity: Activity): ImageLoaderInstance = instance
    }
}
