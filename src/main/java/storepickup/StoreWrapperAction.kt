package storepickup

import com.torlanix.px.selectstore.pickupmap.RetailStorePickupMapViewModel
import com.torlanix.px.selectstore.pickupmap.RetailStoreWrapper
import kotlinx.coroutines.CoroutineScope

/** The pickup map's confirm step: the selected store becomes the confirmed pickup store. */
class StoreWrapperAction(
    private val viewModel: RetailStorePickupMapViewModel,
    private val wrapper: RetailStoreWrapper,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.confirmedStore.value = wrapper
    }
}
