/*
 * Handles clicks by kind: 0 hands the card's code to the holder's listener; any other value toasts
 * target as a message.
 */
package app.membercard

import android.view.View
import android.widget.TextView
import app.message.MessageToaster
import com.torlanix.brivanor.v3.cardmanager.MemberCard2

internal class CardActionClickListener( val kind: Int,  val target: Any,  val payload: Any) : View.OnClickListener { override fun onClick(view0: View) {
when (kind) { 
      0 -> {
      val holder = target as CardViewHolder
      val data = payload as MemberCard2
      // With no listener set, the click does nothing.
      holder.listener?.invoke(data.cardCode)
}
      else -> {
      val s = target as String
      val view = payload as TextView
       MessageToaster.make(s, false).show(view.context, null)
}
}

}
}
