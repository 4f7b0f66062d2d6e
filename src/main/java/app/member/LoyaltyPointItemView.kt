package app.member

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import app.listener.ViewClickHandler
import com.torlanix.R

/** The member zone's loyalty point item, its label; it opens the points page. */
class LoyaltyPointItemView(context: Context) : FrameLayout(context) {
    init {
        addView(TextView(context).apply { setText(R.string.member_zone_loyalty_point) })
        setOnClickListener(ViewClickHandler(this, 1))
    }
}
