/*
 * Forwards a row click to the holder's onItemClick with the card this listener was built with. If
 * that callback is null, the click does nothing.
 */
package app.membercard

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.MemberCard2

class ClickDispatchListener(
    private val holder: CardViewHolder,
    private val data: MemberCard2
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.onItemClick?.invoke(data)
    }
}
