package com.torlanix.category.newcategory

import android.content.Context
import android.widget.RadioButton
import android.widget.RadioGroup
import salepage.list.SalePageViewType

/** The list's layout switch: one radio button per layout, the checked one tells the listener. */
class RadioBannerV2(context: Context) : RadioGroup(context) {
    fun interface OnModeChangedListener {
        fun onModeChanged(mode: SalePageViewType)
    }

    val buttons: Map<SalePageViewType, RadioButton> = SalePageViewType.values().associateWith { mode ->
        RadioButton(context).apply { id = generateViewId(); tag = mode }
    }

    var onModeChangedListener: OnModeChangedListener? = null

    /** Checks the button of [mode]. */
    fun setCheckedMode(mode: app.listview.ListViewType) {
        buttons.getValue(SalePageViewType.valueOf(mode.name)).isChecked = true
    }

    init {
        orientation = HORIZONTAL
        buttons.values.forEach { addView(it) }
        setOnCheckedChangeListener { group, checkedId ->
            val mode = group.findViewById<RadioButton>(checkedId)?.tag as? SalePageViewType ?: return@setOnCheckedChangeListener
            onModeChangedListener?.onModeChanged(mode)
        }
    }
}
