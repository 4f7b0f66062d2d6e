/*
 * Collects the shop's getLineChannelId flow into a LineChannelIdCollector bound to the view model;
 * errors from fetching or collecting are swallowed and reported only if logError is set.
 */
package brivanor

import app.rx.ErrorReporter
import config.AppConfig
import kotlinx.coroutines.CoroutineScope

internal class LineChannelIdCoroutine(private val logError: Boolean, private val viewModel: BrivaNorViewModelV3) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val shopId = AppConfig.getShopId()
            viewModel.repository.getLineChannelId(shopId).collect(LineChannelIdCollector(viewModel))
        } catch (ex: Throwable) {
            if (logError) {
                ErrorReporter.report(ex)
            }
        }
    }
}
