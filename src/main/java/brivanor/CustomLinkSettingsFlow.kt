/*
 * Replaces any flow failure with the view model's CDN-sourced API error, ignoring the caught
 * throwable and the collector.
 */
package brivanor

import errors.ApiErrorInfo
import kotlinx.coroutines.flow.FlowCollector

internal class CustomLinkSettingsFlow(
    private val viewModel: BrivaNorViewModelV3
) {

    suspend operator fun invoke(collector: FlowCollector<*>, throwable: Throwable): Nothing =
        throw BrivaNorViewModelV3.apiError(this.viewModel, ApiErrorInfo.Source.CDN, "003")
}
