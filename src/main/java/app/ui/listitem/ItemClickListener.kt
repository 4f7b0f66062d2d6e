/*
 * Dispatches clicks by an integer type. Type 0 treats the holder as a product image holder: it
 * logs a banner click and posts a SalePageHeadClickEvent for that holder's section. Any other
 * value treats the holder as a coupon holder and forwards the payload coupon to its listener.
 * Because holder and payload are cast to fixed classes for each type, constructor arguments that
 * do not match the type fail at click time with a ClassCastException.
 */
package app.ui.listitem

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.helper.AnalyticsTracker
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.event.SalePageHeadClickEvent
import com.torlanix.module.coupon.ui.store.StoreCouponAdapter
import app.resources.R_strings
import org.greenrobot.eventbus.EventBus

/**
 * Handles item clicks for several view holders, chosen by type.
 */
class ItemClickListener(
        private val holder: RecyclerView.ViewHolder,
        private val payload: Any,
        private val type: Int) :
        View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val h = holder as CategoryViewHolder.ProductImageViewHolder
                val v = payload as View
                // Read at click time, not at construction, so the value set by the latest bind is
                // the one used.
                val part = h.sectionConfig
                if (part != null) {
                    // Logs the banner label, the section title, the category label, the position
                    // as text and the link, with the second argument left null.
                    AnalyticsTracker.getInstance().logClickEvent(
                            v.context.getString(R_strings.fa_category_banner),
                            null,
                            part.data.title,
                            v.context.getString(R_strings.fa_sale_page_category),
                            part.position.toString(),
                            part.data.link
                        )
                    // Posted to the default EventBus after logging, so subscribers receive the
                    // clicked section's data.
                    EventBus.getDefault().post(SalePageHeadClickEvent(part.data))
                }
            }
            else -> {
                val h = holder as StoreCouponAdapter.CouponViewHolder
                val item = payload as PhpCouponItem
                if (h.clickListener != null) {
                    h.clickListener?.onCouponClick(item)
                }
            }
        }
    }
}
