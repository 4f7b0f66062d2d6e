package app.salepage.setup

import com.torlanix.px.telremex.TelreMexViewModel
import evnenex.TelreMexDataSourceFactory
import kotlinx.coroutines.CoroutineScope

/** The setup's step run on the lifecycle's context: [setupSalePageData] as a coroutine block. */
class SalePageDataSetupCoroutine(
    private val viewModel: TelreMexViewModel,
    private val factory: TelreMexDataSourceFactory,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = setupSalePageData(viewModel, factory)
}
