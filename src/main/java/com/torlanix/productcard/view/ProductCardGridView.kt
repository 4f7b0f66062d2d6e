package com.torlanix.productcard.view

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.clicks.TargetClickListener

/** A product card in a grid (plain for now: its content comes with the product card); a tap on its title counts as a tap on the card. */
class ProductCardGridView(context: Context) : FrameLayout(context) {
    val titleView = TextView(context).apply { setOnClickListener(TargetClickListener(this@ProductCardGridView, 2)) }

    init {
        addView(titleView)
    }
}
