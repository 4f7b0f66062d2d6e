package app.retailstore.delivery

import app.retailstore.delivery.data.StoreState
import app.rx.ErrorReporter
import kotlin.coroutines.cancellation.CancellationException

/**
 * Switches the delivery to [address]: without a [storeId] it lists the stores that deliver there
 * (the current one marked); with one it makes that store the delivering store.
 */
class SwitchStoreCoroutine(
    private val viewModel: RetailStoreDeliveryRepoViewModel,
    private val address: String,
    private val storeId: Int?,
    private val addressBookId: Long?,
) {
    suspend fun run() {
        if (storeId == null) {
            FetchDeliveryStoreListCoroutine(true, viewModel, address, viewModel.storeState.value?.storeId ?: 0).run()
            return
        }
        try {
            val response = viewModel.repo.switchStore(address, addressBookId, storeId)
            if (response.code != "API0001") {
                viewModel.addressBookState.postValue(ShowErrorToast(response.message))
            } else {
                viewModel.storeState.postValue(StoreState(storeId))
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            ErrorReporter.report(t)
            viewModel.addressBookState.postValue(ShowErrorToast(t.message.orEmpty()))
        }
    }
}
