package com.torlanix.category.newcategory

import android.content.Context
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.ui.clicks.SwitchClickListener
import app.ui.listitem.DispatchingClickListener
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

    /** The list mode's label: a tap on it checks the list mode too. */
    val listLabel = TextView(context).apply {
        setText(com.torlanix.R.string.radio_banner_list)
        setOnClickListener(DispatchingClickListener(this@RadioBannerV2, 0))
    }

    /** The list mode's icon: a tap on it checks the list mode too. */
    val listIcon = ImageView(context).apply {
        setImageResource(com.torlanix.R.drawable.icon_list_mode)
        setOnClickListener(SwitchClickListener(this@RadioBannerV2, 1))
    }

    /** Checks the button of [mode]. */
    fun setCheckedMode(mode: app.listview.ListViewType) {
        buttons.getValue(SalePageViewType.valueOf(mode.name)).isChecked = true
    }

    init {
        orientation = HORIZONTAL
        buttons.values.forEach { addView(it) }
        addView(listLabel)
        addView(listIcon)
        setOnCheckedChangeListener { group, checkedId ->
            val mode = group.findViewById<RadioButton>(checkedId)?.tag as? SalePageViewType ?: return@setOnCheckedChangeListener
            onModeChangedListener?.onModeChanged(mode)
        }
    }
}
