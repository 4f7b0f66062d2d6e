package com.torlanix.px.service

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.listeners2.MultiActionClickListener
import com.torlanix.px.telremex.TabData
import databinding.TabBinding

/**
 * A header that opens and closes a drop-down of the page's services (the PX page's tab view): the
 * tab in the action bar shows the chosen service, a row of the drop-down chooses another.
 * Opening sets both views invisible, then shows them on a later pass.
 */
class ServiceDropDownView(context: Context) : LinearLayout(context) {
    class Binding(val header: View, val dropDownContent: View, val dropDownBackground: View)

    val binding = Binding(View(context), FrameLayout(context), View(context))

    private var tabs: List<TabData> = emptyList()
    private var tab: TabBinding? = null
    private var listener: ((Int) -> Unit)? = null

    /** The chosen service's position. */
    var selectedPosition = 0
        private set

    init {
        orientation = VERTICAL
        addView(binding.header)
        addView(binding.dropDownBackground)
        addView(binding.dropDownContent)
        binding.header.setOnClickListener(MultiActionClickListener(this, 1))
        hideDropDown()
    }

    /** Lists [tabs] in the drop-down and shows the one at [initialPosition] in [tab], which opens the drop-down. */
    fun setTabs(tabs: List<TabData>, initialPosition: Int, tab: TabBinding) {
        this.tabs = tabs
        this.tab = tab
        tab.rootView.setOnClickListener(MultiActionClickListener(this, 1))
        val rows = LinearLayout(context).apply { orientation = VERTICAL }
        tabs.forEachIndexed { position, page ->
            rows.addView(TextView(context).apply {
                text = page.serviceName
                setPadding(32, 24, 32, 24)
                setOnClickListener { select(position) }
            })
        }
        (binding.dropDownContent as FrameLayout).apply {
            removeAllViews()
            addView(rows)
        }
        show(initialPosition)
    }

    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /** Chooses the service at [position]: the tab shows it, the drop-down closes, the listener is told. */
    fun select(position: Int) {
        if (position !in tabs.indices) return
        show(position)
        hideDropDown()
        listener?.invoke(position)
    }

    private fun show(position: Int) {
        selectedPosition = position
        tab?.title?.text = tabs.getOrNull(position)?.serviceName
    }

    fun showDropDown() {
        binding.dropDownBackground.visibility = VISIBLE
        binding.dropDownContent.visibility = VISIBLE
    }

    fun hideDropDown() {
        binding.dropDownContent.visibility = GONE
        binding.dropDownBackground.visibility = GONE
    }
}
