/*
 * Draws a coupon ticket as a vertical stack of texts, a hidden countdown line and an action
 * button, all filled by setup from a ticket wrapper. The view registers with a countdown manager,
 * which calls onTick. Setup also calls onTick once so the countdown is right before the first
 * tick.
 */
package com.torlanix.module.coupon.ui.view.ticket

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.melrabex.RouteClickListener
import com.torlanix.R
import countdown.CountdownManager
import ticket.BadgeStyle
import ticket.CouponTicketWrapper

/** A coupon ticket: its texts, the countdown of its last day and its action button (the badge's text once set up). */
class CouponTicketView(context: Context) : FrameLayout(context), CountdownManager.Listener {
    val button = Button(context).apply { setText(R.string.coupon_ticket_button) }
    val nameView = TextView(context)
    val amountView = TextView(context)
    val conditionView = TextView(context)
    val useRangeView = TextView(context)
    val periodView = TextView(context)
    val remarkView = TextView(context)
    val countdownView = TextView(context).apply { visibility = View.GONE }
    private var endTime: Long? = null

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(nameView, amountView, conditionView, useRangeView, periodView, remarkView, countdownView, button).forEach(::addView)
        })
    }

    /** What the ticket's button does. */
    fun setOnButtonClick(listener: () -> Unit) {
        button.setOnClickListener(RouteClickListener(listener, 1))
    }

    fun setOnTicketClick(listener: View.OnClickListener) = setOnClickListener(listener)

    /** The list's clock, which counts down the ticket's last day. */
    fun setCountdownManager(manager: CountdownManager) = manager.register(this)

    fun setup(ticket: CouponTicketWrapper) {
        val info = ticket.info
        nameView.text = info.name
        amountView.text = listOfNotNull(info.label, info.amount, info.discount).joinToString(" ")
        conditionView.text = info.condition
        useRangeView.text = info.useRange
        periodView.text = info.period
        remarkView.text = info.remark
        button.text = ticket.badge.text
        // The button is enabled only for the Hollow badge style; every other style disables it.
        button.isEnabled = ticket.badge.style == BadgeStyle.Hollow
        // With a null end time, onTick returns without touching the countdown line.
        endTime = info.date.endTime
        onTick(System.currentTimeMillis())
    }

    /** In the last day before the end, the time left (hh:mm:ss); else nothing. */
    override fun onTick(now: Long) {
        val left = (endTime ?: return) - now
        // For example, with 3,725,000 ms left, seconds is 3725 and the line shows 01:02:05. When 0
        // ms or less is left, or a full day or more, the line is hidden and its text is left as it
        // was.
        countdownView.visibility = if (left in 1 until DAY) View.VISIBLE else View.GONE
        if (left in 1 until DAY) {
            val seconds = left / 1000
            countdownView.text = context.getString(
                R.string.coupon_ticket_ends_in,
                String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60),
            )
        }
    }

    private companion object {
        /**
         * One day in milliseconds (86,400,000), the upper limit for showing the countdown.
         */
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
