package itemevent

/** A tap on the product page's activities row: show the list of applicable activities. */
class ActivityDialogEvent

/** A tap on the product page's delivery row. */
class DeliveryEvent

/** A tap on the first screen's "more details" row: go to the second screen. */
class PageChangeEvent

/** A tap on a sale page row; a disabled row's tap is ignored. */
class SalePageEvent(@JvmField val enabled: Boolean)

/** A tap on the store-stock row. */
class StoreStockEvent
