package com.torlanix.base.views.custom

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout

/** A layout around a text input; the watcher goes on its first EditText. */
class CustomInputTextLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    fun setTextChangedListener(watcher: TextWatcher) {
        (0 until childCount).map { getChildAt(it) }.filterIsInstance<EditText>().first().addTextChangedListener(watcher)
    }
}
