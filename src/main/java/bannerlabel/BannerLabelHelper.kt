package bannerlabel

import android.view.View
import com.torlanix.ui.BannerFlipperShopHomeView

object BannerLabelHelper {
    /** The banner's label, hidden when it has none. */
    @JvmStatic
    fun setLabel(view: BannerFlipperShopHomeView, label: String?) {
        view.labelView.text = label
        view.labelView.visibility = if (label.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
