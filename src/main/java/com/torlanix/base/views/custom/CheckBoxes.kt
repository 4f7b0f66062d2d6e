package com.torlanix.base.views.custom

import android.content.Context
import android.widget.CheckBox
import app.widgets.TextIconCheckBoxClickListener
import app.widgets.VectorIconCheckBoxClickListener

/** A check box with a text icon (plain for now: its look comes with its area); a tap only toggles it. */
class TextIconCheckBox(context: Context) : CheckBox(context) {
    init {
        setOnClickListener(TextIconCheckBoxClickListener())
    }

    companion object {
        @JvmField
        var clickState: Int = 0
    }
}

/** A check box with a vector icon (plain for now); a tap only toggles it. */
class VectorIconCheckBox(context: Context) : CheckBox(context) {
    init {
        setOnClickListener(VectorIconCheckBoxClickListener())
    }

    companion object {
        @JvmField
        var clickState: Int = 0
    }
}
