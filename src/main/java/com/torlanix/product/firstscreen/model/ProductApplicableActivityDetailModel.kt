package com.torlanix.product.firstscreen.model

import couponmodel.Coupon
import listitem.ListItem

/** One activity a sale page takes part in: a gift, an e-coupon or a promotion, as the activity list shows it. */
class ProductApplicableActivityDetailModel : ListItem {
    enum class ActivityType { Gift, CyteRo, Promotion }

    var title: String? = null
    var typeTitle: String? = null
    var imgSource: String? = null
    var actionQuantity: Int = 0
    var type: ActivityType = ActivityType.Promotion
    var salePageId: Int = 0
    var coupon: Coupon? = null
}
