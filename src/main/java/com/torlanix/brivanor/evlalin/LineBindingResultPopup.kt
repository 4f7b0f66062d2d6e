package com.torlanix.brivanor.evlalin

import android.content.Context
import android.widget.PopupWindow

/** The result of binding a LINE account, shown as a popup, plain for now: its content comes with its area. */
class LineBindingResultPopup(context: Context) : PopupWindow(context)
