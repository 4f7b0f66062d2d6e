package com.torlanix.product

/**
 * This class is the UI selection event handler for the ProductPageActivity
 */
internal class ProductPageSelectionHandler(private val activity: ProductPageActivity) : (ProductSelectionEvent) -> Unit {

    /**
     * Only the event's value is passed on; all handling is in the activity.
     */
    override fun invoke(event: ProductSelectionEvent) {
        activity.handleSelectionEvent(event.value)
    }
}
