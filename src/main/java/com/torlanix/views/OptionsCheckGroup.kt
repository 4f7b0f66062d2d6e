package com.torlanix.views

import android.content.Context
import android.widget.CheckBox
import android.widget.LinearLayout
import app.listener.ClickHandler
import app.listener.ViewClickHandler

/** Two consent options; a tap on either flips it and the group redraws. */
class OptionsCheckGroup(context: Context) : LinearLayout(context) {
    class CheckState(var firstChecked: Boolean = false, var secondChecked: Boolean = false)

    /** The consents as the login sends them: the first option, and the second for both subscriptions and notices. */
    class OptionsStatus(val isChecked: Boolean, val isSubscribed: Boolean, val isNotified: Boolean)

    val checkState = CheckState()
    val optionsStatus: OptionsStatus get() = OptionsStatus(checkState.firstChecked, checkState.secondChecked, checkState.secondChecked)
    val firstOption = CheckBox(context).apply { setOnClickListener(ViewClickHandler(this@OptionsCheckGroup, 4)) }
    val secondOption = CheckBox(context).apply { setOnClickListener(ClickHandler(this@OptionsCheckGroup, 4)) }

    init {
        orientation = VERTICAL
        addView(firstOption)
        addView(secondOption)
    }

    /** The first option, as a single-option click flips it. */
    inner class Option {
        var checked: Boolean
            get() = checkState.firstChecked
            set(value) {
                checkState.firstChecked = value
            }
    }

    val option = Option()

    fun updateViews() = refresh()

    fun refresh() {
        firstOption.isChecked = checkState.firstChecked
        secondOption.isChecked = checkState.secondChecked
    }
}
