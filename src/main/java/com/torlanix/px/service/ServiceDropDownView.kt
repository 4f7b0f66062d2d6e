package com.torlanix.px.service

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.listeners2.MultiActionClickListener

/**
 * A header that opens and closes a drop-down (plain for now: its content comes with its area).
 * Opening sets both views invisible, then shows them on a later pass.
 */
class ServiceDropDownView(context: Context) : LinearLayout(context) {
    class Binding(val header: View, val dropDownContent: View, val dropDownBackground: View)

    val binding = Binding(View(context), FrameLayout(context), View(context))

    init {
        orientation = VERTICAL
        addView(binding.header)
        addView(binding.dropDownBackground)
        addView(binding.dropDownContent)
        binding.header.setOnClickListener(MultiActionClickListener(this, 1))
        hideDropDown()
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
