package app.welcome

import api.continuation.ApiServiceHolder
import app.helper.FeatureToggle
import config.AppConfig
import kotlinx.coroutines.CoroutineScope

/**
 * The feature-toggle task: loads the shop's toggles into the app's FeatureToggle.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun FetchItems(
    featureToggle: FeatureToggle,
    viewModel: WelcomePageViewModel,
    continuation: Any?,
): suspend CoroutineScope.() -> Any? = {
    val toggles = ApiServiceHolder.webCdnService.getFeatureToggles(AppConfig.getShopId())
    featureToggle.update(toggles.data.orEmpty())
}
