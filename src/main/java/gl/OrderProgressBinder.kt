/*
 * Rebuilds the order progress display from a list of OrderProgressItem. The first item fills the
 * header's time and status, and each later item inflates its own row into itemsContainer. Each
 * row's colours depend on its position relative to the first item marked current.
 */
package gl

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import j4.ExpireDateFormatter
import k9.ColorIds
import kt.isBlankText
import app.coupon.binding.OrderProgressItemBinding

/**
 * Update list of order items(time, status, message)
 */
class OrderProgressBinder(val owner: OrderProgressDelegate) : (List<OrderProgressItem>) -> Unit {
    override fun invoke(i: List<OrderProgressItem>) {
        // Only the rows are cleared, so calling this again never duplicates rows, but the header
        // keeps its old text wherever a field is not rewritten.
        owner.binding.itemsContainer.removeAllViews()
        // This is -1 when no item is current, so no row matches or precedes it and every row takes
        // the later-step colour.
        val currentIndex = i.indexOfFirst { it.isCurrent }
        i.forEachIndexed { index: Int, order: OrderProgressItem ->
            if (index == 0) {
                // If date is null, the header's time text keeps whatever it showed before.
                owner.binding.apply {
                    // Time
                    order.date?.let { date ->
                        timeText.text = ExpireDateFormatter(date).apply {
                            withYear = false
                            withWeekday = false
                            withTime = true
                        }.toString()
                    }
                    // State
                    statusText.text = order.status
                }
            } else {
                // The row is inflated with no parent and attached only by the addView call below.
                val binding = OrderProgressItemBinding.inflate(
                    LayoutInflater.from(owner.binding.root.context),
                    null, false
                )

                // Time
                order.date?.let { date ->
                    val formatter = ExpireDateFormatter(date)
                    formatter.withYear = false
                    formatter.withWeekday = false
                    formatter.withTime = true
                    binding.time.text = formatter.toString()
                }

                // State
                binding.status.text = order.status

                // Message
                if (order.message.isBlankText()) {
                    binding.message.visibility = View.INVISIBLE
                } else {
                    binding.message.visibility = View.VISIBLE
                    binding.message.text = order.message
                }

                // Example: with four items and currentIndex 2, row 1 is painted black as a past
                // step and row 2 is highlighted. Row 3 only gets a status colour, so its time
                // keeps the layout's colour. If currentIndex is 0, every row falls through to that
                // last branch.
                if (index == currentIndex) {
                    // Highlight the current step
                    val color = Color.parseColor("#142280")
                    binding.time.setTextColor(color)
                    binding.status.setTextColor(color)
                } else if (index < currentIndex) {
                    val color = ContextCompat.getColor(owner.binding.root.context, ColorIds.cms_color_black)
                    binding.time.setTextColor(color)
                    binding.status.setTextColor(color)
                } else {
                    binding.status.setTextColor(
                        ContextCompat.getColor(owner.binding.root.context, ColorIds.cms_color_black_735)
                    )
                }

                // Only the final row loses its arrow; a one-item list inflates no rows at all.
                if (index == i.size - 1) {
                    // Hide arrow on last item
                    binding.arrow.visibility = View.GONE
                }
                owner.binding.itemsContainer.addView(binding.root)
            }
        }
    }
}
