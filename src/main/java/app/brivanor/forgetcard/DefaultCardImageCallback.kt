/*
 * Picasso callback for a forgotten-card row image. Success does nothing, while an error puts the
 * default member card drawable, resolved through the holder's context, into the row's card image.
 */
package app.brivanor.forgetcard

import androidx.core.content.ContextCompat
import app.coupon.binding.CardItemBinding
import app.listeners.MemberCardDrawables
import com.squareup.picasso.Callback

internal class DefaultCardImageCallback(
    private val binding: CardItemBinding,
    private val holder: ForgottenCardViewHolder
) : Callback {
    override fun onSuccess() {}

    // Falls back to the default card image when loading fails.
    override fun onError() {
        binding.cardImage.setImageDrawable(
            ContextCompat.getDrawable(holder.context, MemberCardDrawables.default_member_card)
        )
    }
}
