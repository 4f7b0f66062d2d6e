/*
 * Wraps an inflated card row whose root is a ConstraintLayout and looks up its image, check icon,
 * title and code views once, when built.
 */
package app.coupon.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.R

/** The views of a selectable card row (layout forgotten_member_card_bind_item). */
class CardItemBinding private constructor(val root: ConstraintLayout) {
    val cardImage: ImageView = root.findViewById(R.id.card_image)
    val checkIcon: TextView = root.findViewById(R.id.check_icon)
    val cardTitle: TextView = root.findViewById(R.id.card_title)
    val cardCode: TextView = root.findViewById(R.id.card_code)

    companion object {
        // The only way to build a binding; a view that is not a ConstraintLayout throws
        // ClassCastException here.
        fun bind(view: View) = CardItemBinding(view as ConstraintLayout)
    }
}
