/*
 * Deletes one address book entry by id. Code API0001 posts RemoveAddressBookSuccess, which the
 * adapter uses to drop the row. Any other code, or any failure, posts ShowErrorToast instead.
 */
package app.retailstore.delivery

import app.api.ApiCode
import app.rx.ErrorReporter
import kotlin.coroutines.cancellation.CancellationException

class RemoveAddressBookCoroutine(
    private val logErrors: Boolean,
    private val viewModel: RetailStoreDeliveryRepoViewModel,
    private val addressBookId: Long
) {
    suspend fun run() {
        val repo = viewModel.repo

        try {
            val response = repo.removeAddressBook(addressBookId)

            if (ApiCode.from(response.code) != ApiCode.API0001) {
                viewModel.addressBookState.postValue(ShowErrorToast(response.message))
            } else {
                viewModel.removeAddressBookSuccessState.postValue(RemoveAddressBookSuccess(addressBookId))
            }
        } catch (t: Throwable) {
            // Cancellation is rethrown so the coroutine ends normally instead of showing an error
            // toast.
            if (t is CancellationException) throw t
            if (logErrors) {
                ErrorReporter.report(t)
            }
            // A null exception message becomes an empty toast text.
            viewModel.addressBookState.postValue(ShowErrorToast(t.message.orEmpty()))
        }
    }
}
