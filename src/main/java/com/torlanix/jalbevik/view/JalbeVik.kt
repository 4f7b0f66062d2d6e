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
        private var selected: Int = -1

        fun onActionClicked() {
            view.showToolbox(items)
        }

        fun getSelectedItem(): ToolboxItem? = items.getOrNull(selected)

        fun onItemClicked(position: Int) {
            selected = position
        }

        fun onDismissed() {
            view.toolboxDialog.dismiss()
        }
    }

    val presenter = Presenter(this)
    val firstView: View = Button(context).apply {
        setText(R.string.toolbox_open)
        setOnClickListener(ToolboxActionClickListener(this@JalbeVik, 0))
        setOnLongClickListener(ToolboxLongClickDelegate { presenter.onActionClicked(); true })
    }
    val secondView: View = TextView(context)
    val thirdView: View = TextView(context)
    val toolboxDialog = Dialog(context)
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
        toolboxDialog.setOnDismissListener(ToolboxDismissListener(this, firstView.visibility == VISIBLE, secondView.visibility == VISIBLE, thirdView.visibility == VISIBLE))
        firstView.visibility = GONE
        secondView.visibility = GONE
        thirdView.visibility = GONE
        toolboxDialog.setContentView(list)
        toolboxDialog.show()
    }
}
