package ticketholder

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import ticketitem.CouponTicketItem

/** A row of the ticket list, of the [type] its item names. */
open class TicketBaseViewHolder(itemView: View, val type: Int) : RecyclerView.ViewHolder(itemView)

class CouponTicketViewHolder(val view: CouponTicketView) : TicketBaseViewHolder(view, 13)

class MoreViewHolder(itemView: View) : TicketBaseViewHolder(itemView, 2)

class KeyViewHolder(itemView: View) : TicketBaseViewHolder(itemView, 999)

/** A ticket's tap: opens its coupon's detail page, when the ticket names one. */
class TicketClickListener(private val holder: TicketBaseViewHolder, private val item: CouponTicketItem) : View.OnClickListener {
    override fun onClick(v: View?) = openDetail(holder, item)
}

/** A ticket's button: the coupon's detail page too, where it is used. */
class TicketButtonClickListener(private val holder: TicketBaseViewHolder, private val item: CouponTicketItem) : () -> Unit {
    override fun invoke() = openDetail(holder, item)
}

private fun openDetail(holder: TicketBaseViewHolder, item: CouponTicketItem) {
    val args = item.args ?: return
    val context = holder.itemView.context
    context.startActivity(
        Intent(context, CouponDetailActivity::class.java)
            .putExtra(CouponDetailActivity.EXTRA_COUPON_ID, args.couponId)
            .putExtra(CouponDetailActivity.EXTRA_FROM, args.from)
    )
}
