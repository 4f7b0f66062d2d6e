/*
 * Routes a view click to one of nine actions, chosen by the integer kind fixed at construction.
 * Each branch casts the stored target to the one type that its action needs. So each kind must be
 * paired with a target of the matching type, or the click throws ClassCastException. Branches
 * either close a popup or dialog, open a screen, or pass input on to a presenter, view model or
 * callback.
 */
package app.ui.listitem

import app.account.AccountConfig
import app.helper.AnalyticsTracker
import android.os.Bundle
import android.view.View
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.brivanor.evlalin.LineBindingSuccessPopup
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup
import com.torlanix.module.coupon.ui.store.CouponStorePage
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.garravio.sdk.wallet.UseCaseFragment
import stopby.StopByPage as CouponPageType
import keyboard.KeyboardUtils
import navigator.ActivityNavigator
import option.LoginOption
import gl.OrderProgressDelegate
import popup.ActionPopup
import pricefilter.PageQueryOptions
import setting.SettingHelper
import app.listview.ListViewType

/**
 * Click listener shared by several screens; [kind] selects the action run on [target].
 */
class DispatchingClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    /**
     * kind is fixed for the life of the listener, so every click on the view runs the same branch.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val target = target as RadioBannerV2
                target.setCheckedMode(ListViewType.LIST)
            }
            1 -> {
                val target = target as LineBindingSuccessPopup
                target.dismiss()
            }
            2 -> {
                val target = target as UnbindAndTransferPointMemberCardPopup
                target.dismiss()
            }
            3 -> {
                val target = target as CouponStorePage
                target.navigator.navigateTo(CouponPageType.CouponList.stopByScheme, "Coupon")
            }
            4 -> {
                val target = target as LoginChecksumFragment
                KeyboardUtils.hideKeyboard(target.getHostActivity(), target.mEtChecksum)
                // A null text in the checksum field becomes an empty string, so submitChecksum
                // always gets a value.
                val checksumCode = target.mEtChecksum.text ?: ""
                // This setting is read on every click and is used only when the fragment has no
                // options group.
                val defaultChecked = SettingHelper.isEnabled(LoginOption.DEFAULT)
                val optionsStatus = target.optionsCheckGroup?.optionsStatus
                val presenter = target.presenter
                val rememberMe = target.getLoginArgs().rememberMe
                val loginCallback = target.loginCallback
                val token = target.getTokenManager().getToken()
                // Each option flag comes from optionsStatus when the group exists; otherwise every
                // flag takes the LoginOption.DEFAULT setting.
                presenter.submitChecksum(
                    checksumCode,
                    token,
                    loginCallback,
                    if (optionsStatus != null) optionsStatus.isChecked else defaultChecked,
                    if (optionsStatus != null) optionsStatus.isSubscribed else defaultChecked,
                    if (optionsStatus != null) optionsStatus.isSubscribed else defaultChecked,
                    if (optionsStatus != null) optionsStatus.isNotified else defaultChecked,
                    rememberMe,
                )
            }
            5 -> {
                val target = target as ActionPopup
                target.listener.onConfirm()
            }
            6 -> {
                val target = target as ProductBrandFilterBottomSheetDialogFragment
                // The dialog closes first; apply and tracking then run only if the filter session
                // exists and its result is a PageQueryOptions.
                target.dismiss()
                val filter = target.filterSession?.getFilterResult()
                if (filter is PageQueryOptions) {
                    target.filterCallbacks.onApply(filter)
                    AnalyticsTracker.instance.trackProductBrandFilter(
                        filter.sortType.toString(),
                        filter.orderBy.toString(),
                        filter.minPrice.toDoubleOrNull(),
                        filter.maxPrice.toDoubleOrNull(),
                        target.brandId.toString(),
                        AccountConfig(target.requireContext()).getAccountId(),
                        null,
                    )
                }
            }
            7 -> {
                val target = target as OrderProgressDelegate
                val bundle = Bundle()
                // The bundle is built and set on the navigator before start, so it goes with the
                // launch of ShopInformationTabFragment.
                bundle.putString("shop_information_default_tab", "shop_information_type_customer_service")
                val navigator = ActivityNavigator.create(ShopInformationTabFragment::class.java)
                navigator.bundle = bundle
                navigator.start(target.context)
            }
            else -> {
                // Every kind outside 0 to 7 ends up here.
                val target = target as UseCaseFragment
                target.viewModel.requestSmsChannel()
            }
        }
    }
}
