package com.torlanix.brivanor.evlalin

import android.content.Context
import android.widget.Button
import android.widget.PopupWindow
import app.evlalin.ResultPopupClickListener
import com.torlanix.R

/** The result of binding a LINE account, shown as a popup: its button runs what the opener hands in (ResultPopupClickListener 0). */
class LineBindingResultPopup(context: Context) : PopupWindow(context) {
    var onButtonClick: (() -> Unit)? = null

    init {
        contentView = Button(context).apply {
            setText(R.string.member_popup_confirm)
            setOnClickListener(ResultPopupClickListener(this@LineBindingResultPopup, 0))
        }
    }
}
