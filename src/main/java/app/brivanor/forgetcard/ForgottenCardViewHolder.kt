/*
 * Row holder for a forgotten card. It caches the item view's context and holds an optional click
 * callback; while that callback is null, row clicks do nothing.
 */
package app.brivanor.forgetcard

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class ForgottenCardViewHolder(
    itemView: ConstraintLayout
) : RecyclerView.ViewHolder(itemView) {

    val context: Context = itemView.context
    var itemClickCallback: ((ForgottenMemberCardItemWrapper) -> Unit)? =
        null
}
