package cytero.detail

import android.view.View
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.px.selectstore.selectarea.AreaSelection
import com.torlanix.px.selectstore.selectarea.SelectAreaFragment
import prirato.ui.ProductCardRecommendView

// Shared click listener; kind selects the target type and the action taken on it
class DispatchClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    /**
     * kind 0 expects a CouponDetailActivity target, 1 a SelectAreaFragment, and any other value a
     * ProductCardRecommendView; a mismatched target throws ClassCastException on click.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as CouponDetailActivity).onBackPressed()
            1 -> (target as SelectAreaFragment).selectArea(AreaSelection.AreaLevel.City)
            else -> (target as ProductCardRecommendView).performClick()
        }
    }
}
