/*
 * Runs one of six click actions, chosen by the int type, against target, which each branch casts
 * to the class it needs. A target of the wrong class throws ClassCastException at the first line
 * of that branch. The branches either navigate with RouteFactory, SchemeRouteFactory or
 * RouteBuilder, show a dialog that hands its click to DialogClickDispatcher, toggle an
 * OptionsCheckGroup flag, or push a passcode screen. ViewClickHandler and DialogClickHandler
 * follow the same target-plus-type pattern.
 */
package app.listener

import android.content.Intent
import android.os.Bundle
import android.view.View
import res.R_strings
import app.browser.ExternalBrowserLauncher
import app.config.AppSettings
import app.coupon.CouponStrings
import app.dialog.AlertDialogHelper
import app.member.PromotionItemViewHolder
import route.CouponHelper
import route.IntentRoute
import app.route.RouteFactory
import app.router.RouteBuilder
import app.wallet.ui.DialogHelper
import app.wallet.ui.FragmentTransactionMode
import app.listeners.DialogClickDispatcher
import com.google.android.exoplayer2.SchemeRouteFactory
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.category.salepagelisthistory.TelreMexHistoryFragment
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.reward.locationwizard.LocationWizardRewardPointFragment
import com.torlanix.views.OptionsCheckGroup
import com.garravio.sdk.wallet.PasscodeViewModel
import com.garravio.sdk.wallet.SettingsFragment2
import cytero.detail.CouponDetailView

class ClickHandler(@JvmField val target: Any, @JvmField val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Types 0 to 4 are matched explicitly, and every other value, including negatives, falls
        // to the else branch, which requires a SettingsFragment2 target.
        when (type) {
            0 -> {
                val fragment = target as TelreMexHistoryFragment
                RouteFactory.hotSaleRankingRoute().navigate(fragment.requireContext(), null)
            }

            1 -> {
                val item = target as PromotionItemViewHolder
                val bundle = Bundle()
                bundle.putString(
                    "com.torlanix.module.promotion.ui.list.PromotionListFragment.childFragmentName",
                    AppSettings.getInstance().getPromotionChildFragmentName()
                )
                // The stored member tier entry is read by key and parsed into CrmMemberTierData.
                // If parse yields null, the non-null cast throws before any navigation happens.
                val dataSaver = item.dataSaver.value
                val data = dataSaver.parse(
                    dataSaver.read(
                        "com.torlanix.brivanor.v2.memberzonedatasaver.crmmembertierdata"
                    ),
                    CrmMemberTierData::class.java
                ) as CrmMemberTierData
                bundle.putInt(
                    "com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.crmMemberCardId",
                    data.Data.MemberCardId
                )
                // A fixed count of 30 goes under the maxCount key next to the member card id and
                // the child fragment name.
                bundle.putInt("com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.maxCount", 30)
                // The only route argument is the promotion list scheme string, read from resources
                // through CouponHelper's app context.
                val args = arrayOf<Any?>(
                    CouponHelper.getAppContext().getString(
                        R_strings
                            .scheme_promotion_list
                    )
                )
                val intent = Intent("android.intent.action.VIEW")
                val router = SchemeRouteFactory.create(IntentRoute.DEFAULT_TYPE, args, intent, "android.intent.category.DEFAULT", bundle)
                router.intent = intent
                // The route starts from the item view's context, so a view holder that is not
                // attached still provides a usable context.
                router.execute(
                    item
                        .itemView
                        .context
                )
            }

            2 -> {
                val view = target as CouponDetailView
                // When the message dialog's button is clicked, the click is passed to
                // DialogClickDispatcher with this view and type 1.
                AlertDialogHelper.showMessageDialog(
                    view.context,
                    view.context.getString(CouponStrings.coupon_take_login_dialog_message),
                    DialogClickDispatcher(view, 1)
                )
            }

            3 -> {
                val fragment = target as LocationWizardRewardPointFragment
                // prepare runs on the fragment's activity before the reward point tab route is
                // built and navigated.
                ExternalBrowserLauncher.prepare(fragment.activity)
                // The tab arguments carry the fragment's rewardPointArg together with 0, converted
                // to a Bundle for the route.
                RouteBuilder.build(
                    "com.torlanix.base.router.args.RewardPointTabFragment",
                    RewardPointTabFragmentArgs(
                        fragment.rewardPointArg, 0
                    ).toBundle()
                )
                    .navigate(fragment.activity, null)
            }

            4 -> {
                val group = target as OptionsCheckGroup
                // Only secondChecked is flipped, so each click alternates it, and refresh redraws
                // the group from the new state; ViewClickHandler's else branch does the same for
                // firstChecked.
                group.checkState.secondChecked = !group.checkState.secondChecked
                group.refresh()
            }

            else -> {
                val settingsFragment = target as SettingsFragment2
                val passcode = PasscodeViewModel()
                val bundle = Bundle()
                bundle.putString("passcode.destination", "ModifyPasscode")
                val activity = settingsFragment.requireActivity()
                // AddStack adds the passcode screen on the back stack, with "ModifyPasscode"
                // passed as the destination argument.
                DialogHelper.showFragment(activity, passcode, bundle, FragmentTransactionMode.AddStack, null)
            }
        }
    }
}
