package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The product page's bottom buttons (the product area brings their page): what its two buttons do. */
open class ProductBottomButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    interface Listener {
        fun onFirstButtonClick()
        fun onSecondButtonClick()
    }

    lateinit var listener: Listener
}
