package imageloader

import android.widget.ImageView

/** How an image is shown: its height over its width, and its scale type (null: the view's own). */
class CustomSetting {
    var ratio = 1.0
    var scaleType: ImageView.ScaleType? = null
}
