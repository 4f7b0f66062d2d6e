/*
 * Runs one of five click actions against target, chosen by the int type. Type 0 opens a question
 * dialog whose positive button clears the history through DialogClickHandler type 0. Type 1 routes
 * to loyalty points, type 2 launches login, and type 3 shows the mark-all-read confirmation. Any
 * other type flips firstChecked on an OptionsCheckGroup.
 */
package app.listener

import android.os.Bundle
import android.view.View
import res.R_strings
import app.common.DialogListener
import app.dialog.ConfirmDialogHelper
import app.util.LoginLauncher
import app.member.LoyaltyPointItemView
import app.notify.NotifyDialogListener
import app.listeners.StringResources
import app.route.RouteFactory
import com.torlanix.base.views.dialog.QuestionDialogFragment
import com.torlanix.category.salepagelisthistory.TelreMexHistoryFragment
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.views.OptionsCheckGroup
import cytero.detail.CouponDetailView

class ViewClickHandler(@JvmField val target: Any, @JvmField val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = target as TelreMexHistoryFragment
                // The !! throws if the fragment is no longer attached to an activity.
                val activity = fragment.activity!!

                activity.getString(R_strings.ok)
                activity.getString(R_strings.cancel)
                val title = activity.getString(StringResources.history_dialog_clear_title)
                val message = activity.getString(StringResources.history_dialog_clear_message)
                // DialogClickHandler type 0 is the handler that wipes the browse record and
                // reloads the list when OK is pressed.
                val listener = DialogClickHandler(fragment, 0)
                val okText = activity.getString(StringResources.ok)
                val cancelText = activity.getString(StringResources.cancel)
                val fragmentManager = activity.supportFragmentManager
                val dialog = QuestionDialogFragment()
                val bundle = Bundle()
                // QuestionDialogFragment receives its title, message and button labels through
                // these argument keys.
                bundle.putString("title", title)
                bundle.putString("message", message)
                bundle.putString("positiveButtonText", okText)
                bundle.putString("negativeButtonText", cancelText)
                dialog.arguments = bundle
                dialog.positiveListener = listener
                // Only the positive button has a listener; the negative button is given null.
                dialog.negativeListener = null
                dialog.show(fragmentManager, "com.torlanix.dialog.questionDialog")
            }

            1 -> {
                val item = target as LoyaltyPointItemView
                RouteFactory.memberLoyaltyPointRoute().navigate(item.context, null)
            }

            2 -> {
                val view = target as CouponDetailView
                LoginLauncher(view.context).launch()
            }

            3 -> {
                val notifyTabFragment = target as NotifyTabFragment
                // The confirmation gets a null title, the mark-all-read message,
                // NotifyDialogListener type 2 for the fragment, an OK label, and
                // DialogListener(2).
                ConfirmDialogHelper.show(
                    notifyTabFragment.requireContext(), null, notifyTabFragment.getString(
                        StringResources.notify_check_mark_all_read
                    ),
                    NotifyDialogListener(
                        notifyTabFragment,
                        2
                    ), notifyTabFragment.getString(StringResources.ok), DialogListener(2)
                )
            }

            else -> {
                val group = target as OptionsCheckGroup
                // firstChecked is the flag that ClickHandler type 4 leaves untouched; this branch
                // toggles it and redraws.
                group.checkState.firstChecked = !group.checkState.firstChecked
                group.refresh()
            }
        }
    }
}
