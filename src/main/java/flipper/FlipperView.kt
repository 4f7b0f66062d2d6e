package flipper

import android.content.Context
import com.torlanix.ui.BannerFlipper

/** The shop home's banner flipper. */
class FlipperView(context: Context) : BannerFlipper(context)
