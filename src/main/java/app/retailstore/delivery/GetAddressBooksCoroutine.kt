/*
 * Loads the address books from the repo into addressBookList, which AddressBookAdapter observes; a
 * failure keeps the previous value.
 */
package app.retailstore.delivery

import app.rx.ErrorReporter

class GetAddressBooksCoroutine(
    private val logErrors: Boolean,
    private val viewModel: RetailStoreDeliveryRepoViewModel
) {
    suspend fun run() {
        val livedata = viewModel.addressBookList
        try {
            // Assigning value calls setValue, so this must run on the main thread.
            livedata.value = viewModel.repo.getAddressBooks()
        } catch (t: Throwable) {
            if (logErrors) {
                ErrorReporter.report(t)
            }
        }
    }
}
