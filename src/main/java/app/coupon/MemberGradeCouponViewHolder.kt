package app.coupon

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.cytero.v2.MemberCoupon

/** A member-grade coupon row (plain: its list comes with the member tier's coupons); a tap goes to [listener]. */
class MemberGradeCouponViewHolder(view: View, val listener: Listener) : RecyclerView.ViewHolder(view) {
    fun interface Listener {
        fun onCouponClick(coupon: MemberCoupon)
    }
}

/** A member-grade coupon row's data. */
class MemberGradeCouponWrapper(val coupon: MemberCoupon)
