package app.notification

/** The kinds of notification messages; a message's Type names one of them (any case). */
enum class NotifyType {
    TradesOrderDetail, TradesOrderDetailV2, TradesOrderList, StoreCloseCancel, RegularOrder,
    PartialPickupList, PartialPickupHistory, Invoice, InvoiceV2, CustomerService,
    TraceListPriceReduction, MyCyteRo, CyteRo, CyteroList, Coupon, LocationRewardPoint, AllAct,
    ShopAct, LoyaltyPoint,
}
