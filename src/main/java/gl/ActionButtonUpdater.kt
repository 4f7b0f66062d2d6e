/*
 * Applies a GetMemberCardInformationGroup to the owner's binding. showClose chooses between a
 * labelled action text with a close button and the default view with a top button, and hasAction
 * separately decides whether the action text is clickable.
 */
package gl

import android.view.View
import k9.R_strings
import app.ui.listitem.DispatchingClickListener
import app.evlalin.CloseClickHandler
import unnamed.ClickHandler

class ActionButtonUpdater(val owner: OrderProgressDelegate) : (GetMemberCardInformationGroup) -> Unit {
    override fun invoke(i: GetMemberCardInformationGroup) {
        val binding = owner.binding
        if (i.showClose) {
            binding.defaultView.visibility = View.GONE
            binding.actionText.visibility = View.VISIBLE
            binding.actionText.text = i.actionLabel
            binding.actionButton.text = owner.activity.getString(R_strings.icon_common_close)
            binding.actionButton.setOnClickListener(CloseClickHandler(owner, 5))
        } else {
            binding.defaultView.visibility = View.VISIBLE
            binding.actionText.visibility = View.INVISIBLE
            binding.actionButton.text = owner.activity.getString(R_strings.icon_common_top)
            binding.actionButton.setOnClickListener(ClickHandler(owner, 5))
        }
        // Clearing the listener when hasAction is false stops a listener set by an earlier group
        // from staying on the same view.
        if (i.hasAction) {
            binding.actionText.setOnClickListener(DispatchingClickListener(owner, 7))
        } else {
            binding.actionText.setOnClickListener(null)
        }
    }
}
