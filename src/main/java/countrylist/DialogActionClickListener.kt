/*
 * Handles a click by the integer actionType, casting target to the class that branch expects, so a
 * mismatched pair throws ClassCastException. Type 0 dismisses a CountryListDialog. Type 1 runs a
 * PostNotificationDialog's optional confirm callback and then dismisses it. Type 2 runs a
 * ClickableItemView's onItemClick if one is set. Every other value treats the target as an
 * IxroRixListFragment.
 */
package countrylist

import android.view.View
import com.torlanix.postnotification.PostNotificationDialog
import com.torlanix.ixrorix.IxroRixListFragment
import staffboardlist.FirstPanelCloseCallback
import staffboardlist.SecondPanelCloseCallback
import widget.ClickableItemView

internal class DialogActionClickListener(
    private val target: Any,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val dialog = target as CountryListDialog
                dialog.dismiss()
            }
            1 -> {
                val dialog = target as PostNotificationDialog
                // The confirm callback runs before dismiss. If it is null, the dialog still
                // closes.
                dialog.onConfirmClick?.invoke()
                dialog.dismiss()
            }
            2 -> {
                val itemView = target as ClickableItemView
                val clickListener = itemView.onItemClick
                if (clickListener != null) {
                    clickListener.invoke()
                }
            }
            else -> {
                val fragment = target as IxroRixListFragment
                // Only one step happens per click: the open first panel closes, otherwise the open
                // second panel closes, and only when both are shut is the list refreshed.
                if (fragment.firstPanel().isOpen) {
                    fragment.firstPanel().close(FirstPanelCloseCallback(fragment))
                } else if (fragment.secondPanel().isOpen) {
                    fragment.secondPanel().close(SecondPanelCloseCallback(fragment))
                } else {
                    fragment.listViewModel().refresh(null)
                }
            }
        }
    }
}
