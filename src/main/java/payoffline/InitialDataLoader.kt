package payoffline

import com.garravio.sdk.wallet.PayOfflineViewModel
import com.garravio.sdk.wallet.RecommendationsFetcher2
import kotlinx.coroutines.CoroutineScope

/** The pay-offline page's start: the recommended pay type is selected (RecommendationsFetcher2), which makes its pay code. */
class InitialDataLoader(private val viewModel: PayOfflineViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading.value = true
        RecommendationsFetcher2(viewModel).fetch()
    }
}
