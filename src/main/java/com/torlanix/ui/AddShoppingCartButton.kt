package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** The add-to-cart button (its area brings it): its dialog's positive answer. */
open class AddShoppingCartButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    fun interface DialogListener {
        fun onPositiveClick()
    }

    var dialogListener: DialogListener = DialogListener {}
}
