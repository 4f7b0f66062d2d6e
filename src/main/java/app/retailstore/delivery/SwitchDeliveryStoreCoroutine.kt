/*
 * Waits 200 ms, dispatches a deliveryStatusState event, then switches store by address and store
 * id with no address book id. Because switchStore launches its own coroutine, only failures up to
 * that launch reach the catch, and they are reported only when reportError is true.
 */
package app.retailstore.delivery

import app.event.LiveEventDispatcher
import app.rx.ErrorReporter
import kotlinx.coroutines.delay

internal suspend fun switchDeliveryStoreCoroutine(reportError: Boolean, viewModel: RetailStoreDeliveryRepoViewModel, address: String, storeId: Int) {
    try {
        delay(200L)
        LiveEventDispatcher.dispatch(viewModel.deliveryStatusState)
        viewModel.switchStore(address, null, storeId)
    } catch (e: Throwable) {
        if (reportError) {
            ErrorReporter.report(e)
        }
    }
}
