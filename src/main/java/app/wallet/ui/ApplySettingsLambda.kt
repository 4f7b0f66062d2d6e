/*
 * Applies a settings response to the deposit section of a state holder. It reads the currency and
 * the deposit limits from the response and pairs each amount with its currency-formatted text. It
 * then writes back a copy of the current state in which only the deposit is replaced.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.HostActivity
import com.garravio.sdk.wallet.SettingsResponse
import com.garravio.sdk.wallet.formatCurrency

// 應用設定處理函數
internal class ApplySettingsLambda(private val viewModel: HostActivity) : (SettingsResponse?) -> Unit {
    override fun invoke(data: SettingsResponse?) {
        // A null response leaves the state untouched.
        if (data != null) {
            // This local viewModel shadows the constructor property, so every use below goes
            // through settingErrorCode.
            val viewModel = viewModel.settingErrorCode
            val setting = data.settings
            // With no current value yet, defaultSettings becomes the base, so the copy below
            // always has a starting state.
            val stateTemp = viewModel.state.value ?: viewModel.defaultSettings
            val currency = Currency.fromCode(setting.currency)
            // Because of the safe call, a base state with no deposit section leaves deposit null,
            // and none of the limits are applied.
            val deposit = stateTemp.deposit?.run {
                copy(
                    currency = currency,
                    upper = LimitItem(
                        formatCurrency(setting.depositUpperLimit, currency),
                        setting.depositUpperLimit
                    ),
                    lower = LimitItem(
                        formatCurrency(setting.depositLowerLimit, currency),
                        setting.depositLowerLimit
                    ),
                    total = LimitItem(
                        formatCurrency(setting.depositTotalLimit, currency),
                        setting.depositTotalLimit
                    ),
                    options = setting.depositOptions.map {
                        // Each option keeps its raw amount beside the formatted text, in the
                        // response's order.
                        LimitItem(
                            formatCurrency(it, currency),
                            it
                        )
                    }
                )
            }
            viewModel.state.setValue(
                stateTemp.copy(
                    deposit = deposit
                )
            )
        }
    }
}
