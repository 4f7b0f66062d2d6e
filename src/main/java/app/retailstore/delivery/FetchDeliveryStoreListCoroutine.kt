/*
 * Searches delivery stores by keyword and sends the result to one of three view-model states. An
 * empty result fires a retailStoreState event. A result that contains selectedId is marked, sorted
 * and posted to storeSelectionState. Any other result goes to storeSearchState unchanged. The
 * loading popup is shown before the request and hidden in finally, on success and failure alike.
 * Failures are otherwise silent and are reported only when logErrors is set.
 */
package app.retailstore.delivery

import app.rx.ErrorReporter
import livedata.sendEvent
import app.retailstore.delivery.data.AddressBookEntry

class FetchDeliveryStoreListCoroutine(
    private val logErrors: Boolean,
    private val viewModel: RetailStoreDeliveryRepoViewModel,
    private val keyword: String,
    private val selectedId: Int
) {
    /**
     * Posting is used throughout, so the states can be updated from a background thread.
     */
    suspend fun run() {
        val repo = viewModel.repo

        try {
            viewModel.popupLoadingState.postValue(ShowPopupLoading(true))
            val addressList = repo.fetchDeliveryRetailStores(keyword)

            if (addressList.isEmpty()) {
                viewModel.retailStoreState.sendEvent()
            } else if (addressList.any { it.id == selectedId }) {
                val addressWrapperList =
                    addressList.map {
                        // Mutates each entry in place; ids [3, 7, 9] with selectedId 7 mark only
                        // 7, and sorting yields [7, 3, 9].
                        it.isSelected = it.id == selectedId
                        it
                    }
                val sortedWrappers = addressWrapperList.sortedWith(DefaultAddressComparator<AddressBookEntry>())
                viewModel.storeSelectionState.postValue(ShowList(sortedWrappers))
            } else {
                viewModel.storeSearchState.postValue(ShowListWithoutCurrentStore(addressList))
            }
        } catch (t: Throwable) {
            if (logErrors) {
                ErrorReporter.report(t)
            }
        } finally {
            viewModel.popupLoadingState.postValue(ShowPopupLoading(false))
        }
    }
}
