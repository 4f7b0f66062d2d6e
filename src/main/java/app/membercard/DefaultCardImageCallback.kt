/*
 * Picasso callback that, on load error, replaces the holder's card image with the default member
 * card drawable; success does nothing.
 */
package app.membercard

import androidx.core.content.ContextCompat
import app.listeners.MemberCardDrawables
import com.squareup.picasso.Callback

internal class DefaultCardImageCallback( val holder: CardViewHolder) : Callback { override fun onSuccess() {
}

 override fun onError() {
 holder.binding.cardImage.setImageDrawable(ContextCompat.getDrawable(holder.context, MemberCardDrawables.default_member_card))
}
}
