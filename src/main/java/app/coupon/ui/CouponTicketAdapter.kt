/*
 * Shows a coupon list mixing a more button, a key-in view, coupon tickets and blank placeholders,
 * picking the layout from each item's viewType. Only coupon tickets are bound; tickets get the
 * shared countdown manager when created and their click handlers on each bind.
 */
package app.coupon.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import countdown.CountdownManager
import couponkeyin.CouponKeyInView
import couponmodule.R
import ticketholder.CouponTicketViewHolder
import ticketholder.KeyViewHolder
import ticketholder.MoreViewHolder
import ticketholder.TicketBaseViewHolder
import ticketholder.TicketButtonClickListener
import ticketholder.TicketClickListener
import ticketitem.CouponTicketItem
import ticketitem.TicketItem

class CouponTicketAdapter(
    private val context: Context,
    private val countdownManager: CountdownManager,
    private val keyView: CouponKeyInView,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var tickets: List<TicketItem> = ArrayList()
    /**
     * Read only when a more holder is created, so it must be set before that; later changes do not
     * reach existing holders.
     */
    var moreClickListener: View.OnClickListener? = null

    override fun getItemCount(): Int {
        return tickets.size
    }

    override fun getItemViewType(position: Int): Int {
        return tickets[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            2 -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.my_coupon_more_layout, null)
                viewHolder = MoreViewHolder(itemView)
                viewHolder.itemView.findViewById<Button>(R.id.my_coupon_more_button).setOnClickListener(moreClickListener)
            }
            // A view can have only one parent, so keyView must not already be attached when this
            // holder is made.
            999 -> {
                val itemView = LinearLayout(parent.context)
                viewHolder = KeyViewHolder(itemView)
                itemView.addView(keyView)
            }
            13 -> {
                val itemView = CouponTicketView(parent.context)
                itemView.setCountdownManager(countdownManager)
                viewHolder = CouponTicketViewHolder(itemView)
            }
            else -> {
                // Unknown view types get an empty View so the list still has a row for them.
                val itemView = View(context)
                viewHolder = TicketBaseViewHolder(itemView, 0)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val baseHolder = holder as TicketBaseViewHolder

        // Only a CouponTicketViewHolder at a CouponTicketItem position is set up; every other
        // holder is left as created.
        if (baseHolder is CouponTicketViewHolder) {
            val item = tickets[position]
            if (item is CouponTicketItem) {
                val coupon = item.coupon
                baseHolder.view.let {
                    it.setup(coupon)
                    // New listeners are attached on each bind so a recycled ticket reports the
                    // item now at its position.
                    it.setOnTicketClick(TicketClickListener(baseHolder, item))
                    it.setOnButtonClick(TicketButtonClickListener(baseHolder, item))
                }
            }
        }
    }
}
