package app.member

import android.content.Context
import android.widget.FrameLayout
import app.listener.ViewClickHandler

/** The member zone's loyalty point item (plain for now: its content comes with its area); it opens the points page. */
class LoyaltyPointItemView(context: Context) : FrameLayout(context) {
    init {
        setOnClickListener(ViewClickHandler(this, 1))
    }
}
