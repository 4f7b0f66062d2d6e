/*
 * Decides the next step of quick checkout once a payment app lookup returns. A null AppInfo, or an
 * app that AppInstallChecker finds installed, goes straight to viewModel.requestPaymentUrl(). A
 * missing app leads either to a PXPayPlus upgrade-status check launched in the view model's scope,
 * or to an AppInfoEvent posted to checkoutLiveData for observers to handle. Every branch works
 * through the popup's view model and requireContext().
 */
package checkout

import androidx.lifecycle.viewModelScope
import apps.AppInstallChecker
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import kotlinx.coroutines.launch
import payment.AppInfo

internal class AppInfoHandler(
    private val popup: QuickCheckoutOrderInfoPopup,
) : (AppInfo?) -> Unit {

    override fun invoke(info: AppInfo?) {
        with(popup) {
            if (info == null) {
                // With no app info there is nothing to check, so the flow falls back to a payment
                // URL. `return@with` leaves the with block, which also ends invoke.
                return@with viewModel.requestPaymentUrl()
            }

            if (AppInstallChecker.isInstalled(requireContext(), info.packageName, info.scheme)) {
                return@with viewModel.requestPaymentUrl()
            }

            // 付款 App 未安裝時，會進入此處。
            // 若為 PXPayPlus 且 PXPay 已安裝，改為檢查 PXPayPlus 升級狀態。
            val pxPayPlusInfo = viewModel.resolvePaymentType(StatisticsTypeDef.PXPayPlus)
            // This branch is taken only when the missing app is the entry the view model resolves
            // for PXPayPlus. Any other missing app goes straight to the event on the outer else.
            if (info.id == pxPayPlusInfo?.id) {
                val pxPayInfo = viewModel.resolvePaymentType(StatisticsTypeDef.PXPay)
                if (pxPayInfo != null
                    && AppInstallChecker.isInstalled(
                        requireContext(),
                        pxPayInfo.packageName,
                        pxPayInfo.scheme
                    )
                ) {
                    // checkPayPlusUpgradeStatus is launched as a coroutine in viewModelScope, so
                    // its lifetime follows the view model, not the popup. The missing info is
                    // passed as latestPayInfo, with retry and payment API flags set.
                    viewModel.viewModelScope.launch {
                        viewModel.checkPayPlusUpgradeStatus(
                            isRetry = true,
                            requestPaymentApi = true,
                            latestPayInfo = info
                        )
                    }
                } else {
                    // Reached when the PXPay entry is null or PXPay is also not installed.
                    // postValue delivers the event to checkoutLiveData observers on the main
                    // thread.
                    viewModel.checkoutLiveData.postValue(AppInfoEvent(info))
                }
            } else {
                viewModel.checkoutLiveData.postValue(AppInfoEvent(info))
            }
        }
    }

}
