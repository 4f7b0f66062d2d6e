package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.widgets.BottomSheetClickListener

/** A bottom sheet laid out in its screen (plain for now), over a scrim that dims the screen behind it: a tap on the scrim closes the sheet. */
class NyBottomSheetDialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var scrim: View? = null

    fun setScrimView(scrim: View) {
        this.scrim = scrim
        scrim.tag = this
        scrim.setOnClickListener(BottomSheetClickListener())
    }

    /** Closes the sheet and its scrim. */
    fun close() {
        visibility = GONE
        scrim?.visibility = GONE
    }

    companion object {
        /** A tap on the scrim: the sheet and its scrim go. */
        @JvmStatic
        fun handleViewClick(v: View) {
            (v.tag as NyBottomSheetDialog).visibility = GONE
            v.visibility = GONE
        }
    }
}
