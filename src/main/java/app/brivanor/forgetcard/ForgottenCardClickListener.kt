/*
 * View click listener shared by several lists, where actionId decides how holder and target are
 * read. With 0 it passes a forgotten card item to its holder's callback, with 1 it passes a filter
 * count item to a sale page filter listener, and with any other value it opens the target string
 * in an external browser.
 */
package app.brivanor.forgetcard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import browser.ExternalBrowserLauncher

internal class ForgottenCardClickListener(
    private val actionId: Int,
    private val holder: RecyclerView.ViewHolder,
    private val target: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                val viewHolder = holder as app.brivanor.forgetcard.ForgottenCardViewHolder
                val item = target as app.brivanor.forgetcard.ForgottenMemberCardItemWrapper
                viewHolder.itemClickCallback?.invoke(item)
            }
            1 -> {
                val viewHolder = holder as promotion.salepage.SalePageFilterViewHolder
                val item = target as salepageitem.FilterCountItem
                viewHolder.listener?.onItemClick(item)
            }
            else -> {
                // If there is no listener, or the fragment has no activity attached, the click
                // does nothing.
                val listener = (holder as productholder.ProductShareHost).listener ?: return
                val callback = listener as product.firstscreen.FirstScreenCallback
                callback.fragment.activity?.let { activity ->
                    ExternalBrowserLauncher.open(activity, target as String, callback.fragment.source)
                }
            }
        }
    }
}
