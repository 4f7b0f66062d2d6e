package com.torlanix.base.views.custom

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.widgets.BottomSheetClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A bottom sheet of options (plain for now): a tapped option that carries an action in its tag runs it and closes the sheet. */
class NyBottomSheetDialog(context: Context) : BottomSheetDialog(context) {
    private val options = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        setContentView(options)
    }

    fun addOption(text: CharSequence, action: () -> Unit): TextView = TextView(context).apply {
        this.text = text
        tag = OptionTag(this@NyBottomSheetDialog, action)
        setOnClickListener(BottomSheetClickListener())
        options.addView(this)
    }

    private class OptionTag(val dialog: NyBottomSheetDialog, val action: () -> Unit)

    companion object {
        @JvmStatic
        fun handleViewClick(v: View) {
            val option = v.tag as? OptionTag ?: return
            option.action()
            option.dialog.dismiss()
        }
    }
}
