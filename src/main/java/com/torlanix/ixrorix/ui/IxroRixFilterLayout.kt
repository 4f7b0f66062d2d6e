package com.torlanix.ixrorix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.torlanix.R
import com.torlanix.ixrorix.IxroRixListFragment
import filter.StaffBoardRadioData
import ixrorix.ui.IxroRixFilterRadioButton
import ixrorix.ui.RadioGroupProvider

/** The staff-board list's filter options, one radio button each; a picked option goes to [filterSelectedListener]. */
class IxroRixFilterLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** Hears the option picked. */
    fun interface OnFilterSelectedListener {
        fun onFilterSelected(data: StaffBoardRadioData)
    }

    val contentView: View = LayoutInflater.from(context).inflate(R.layout.ixrorix_filter_layout, this, true)
    var filterSelectedListener: OnFilterSelectedListener? = null

    /** The panel the options lie in; a pick folds it. */
    var dropdown: IxroRixListFragment.Panel? = null

    /** Shows [options], none checked. */
    fun setFilters(options: List<StaffBoardRadioData>) {
        val group = RadioGroupProvider(this).invoke()
        group.removeAllViews()
        for (option in options) {
            val button = IxroRixFilterRadioButton(context)
            button.setButtonText(option.title)
            button.setData(option)
            button.setOnClickListener(com.torlanix.product.FilterClickListener(this, 2))
            group.addView(button)
        }
    }
}
