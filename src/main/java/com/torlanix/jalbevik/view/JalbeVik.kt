/*
 * Hosts a column of three views, the first a button that opens the toolbox entries in a dialog.
 * Presenter holds the entries and the last picked position, and drives the view: onActionClicked
 * calls showToolbox, onItemClicked acts on the entry's kind, and onDismissed closes the dialog.
 * showToolbox rebuilds the dialog's rows on each call, hides the three views, and gives the
 * dismiss listener their earlier visibility.
 */
package com.torlanix.jalbevik.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.jalbevik.listeners.ToolboxActionClickListener
import app.jalbevik.listeners.ToolboxDismissListener
import app.jalbevik.listeners.ToolboxLongClickDelegate
import app.jalbevik.listeners.ToolboxOrCouponClickListener
import app.jalbevik.listeners.ToolboxShareClickListener
import app.jalbevik.model.ToolboxItem
import com.torlanix.R

/**
 * The floating toolbox (plain for now: its entries come with its area): its button opens the
 * toolbox's entries in a dialog, the three floating views hidden meanwhile.
 */
class JalbeVik(context: Context) : FrameLayout(context) {
    /** The toolbox's entries and the one picked last. */
    class Presenter(private val view: JalbeVik) {
        var items: List<ToolboxItem> = emptyList()
        /**
         * -1 means nothing has been picked yet; getSelectedItem turns it, or any position outside
         * items, into null.
         */
        private var selected: Int = -1

        fun onActionClicked() {
            view.showToolbox(items)
        }

        fun getSelectedItem(): ToolboxItem? = items.getOrNull(selected)

        /** Keeps the entry picked and does what it stands for (by its kind, [ToolboxItem.Info.value]). */
        fun onItemClicked(position: Int) {
            // The position is kept even when it lies outside items, in which case nothing else
            // happens.
            selected = position
            val item = items.getOrNull(position) ?: return
            val context = view.context
            when (item.info.value) {
                v7.ToolboxType.LiveChat.value -> app.jalbevik.listeners.LiveChatClickListener(context).onClick(view)
                v7.ToolboxType.Coupon.value -> app.coupon.routing.CouponRouter(context)
                    .buildCouponMainRoute(app.coupon.routing.CouponMainTab.CouponList, com.torlanix.data.model.cytero.v2.CouponType.All)
                    .navigate(context, null)
                v7.ToolboxType.Share.value -> context.startActivity(
                    android.content.Intent.createChooser(
                        android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(android.content.Intent.EXTRA_TEXT, item.linkUrl.ifEmpty { "https://" + config.AppConfig.getPrimaryHost() }),
                        item.info.title,
                    )
                )
                else -> if (item.linkUrl.isNotEmpty()) {
                    // When this chain yields null, as with no handler set, the link opens in the
                    // external browser.
                    link.LinkRouterHolder.handler?.resolveUrl(item.linkUrl)?.execute(context)
                        ?: browser.ExternalBrowserLauncher.open(context, item.linkUrl, false)
                }
            }
        }

        fun onDismissed() {
            view.toolboxDialog.dismiss()
        }
    }

    val presenter = Presenter(this)
    val firstView: View = Button(context).apply {
        setText(R.string.toolbox_open)
        setOnClickListener(ToolboxActionClickListener(this@JalbeVik, 0))
        // Returning true consumes the long click; it opens the toolbox directly through the
        // presenter.
        setOnLongClickListener(ToolboxLongClickDelegate { presenter.onActionClicked(); true })
    }
    val secondView: View = TextView(context)
    val thirdView: View = TextView(context)
    val toolboxDialog = Dialog(context)
    /**
     * Rows of the toolbox shown last, at the same indexes as its entries.
     */
    private val rows = ArrayList<TextView>()

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(firstView)
            addView(secondView)
            addView(thirdView)
        })
    }

    /** The text of the entry [info] at [index] as shown in the toolbox. */
    fun getItemText(info: ToolboxItem.Info, index: Int): String = rows.getOrNull(index)?.text?.toString() ?: info.title

    fun showToolbox(items: List<ToolboxItem>) {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Cleared so that row indexes match the new entries.
        rows.clear()
        items.forEachIndexed { position, item ->
            val row = TextView(context).apply { text = item.info.title }
            row.setOnClickListener(ToolboxShareClickListener(this, item, row, position))
            rows.add(row)
            list.addView(row)
        }
        list.addView(Button(context).apply {
            setText(R.string.member_barcode_close)
            setOnClickListener(ToolboxOrCouponClickListener(this@JalbeVik, 0))
        })
        // Built before the three views are hidden, so it captures whether each was visible. Placed
        // after the lines below, it would capture false for all three.
        toolboxDialog.setOnDismissListener(ToolboxDismissListener(this, firstView.visibility == VISIBLE, secondView.visibility == VISIBLE, thirdView.visibility == VISIBLE))
        firstView.visibility = GONE
        secondView.visibility = GONE
        thirdView.visibility = GONE
        // Each call replaces the dialog's content with the freshly built list.
        toolboxDialog.setContentView(list)
        toolboxDialog.show()
    }
}
