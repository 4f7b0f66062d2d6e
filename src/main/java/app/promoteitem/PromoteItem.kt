/*
 * Models the promotion detail page's rows as subclasses of one abstract type, so that one list can
 * hold every kind. Their data lives in mutable @JvmField fields that are set after construction.
 */
package app.promoteitem

import com.torlanix.data.model.promotion.v2.PromoteTelreMex
import com.torlanix.data.model.promotion.v2.PromotionV2Detail

/** A row of the promotion detail page (PromoteDetailAdapter). */
abstract class PromoteItem

class PromoteImageItem : PromoteItem() {
    @JvmField var imageUrl: String? = null
}

class PromoteMemberLevelItem : PromoteItem() {
    @JvmField var memberCardName: String? = null
}

class PromoteDetailItem : PromoteItem() {
    @JvmField var detail: PromotionV2Detail? = null
}

class PromoteNoticeItem : PromoteItem() {
    @JvmField var detail: PromotionV2Detail? = null
}

class PromoteRemarkItem : PromoteItem() {
    @JvmField var detail: PromotionV2Detail? = null
}

class PromoteShopTitleItem : PromoteItem()

/**
 * These fields default to null, 0 and false until they are set, so a reader must handle an unset
 * salePage.
 */
class PromoteSalePageItem : PromoteItem() {
    @JvmField var salePage: PromoteTelreMex? = null
    @JvmField var index: Int = 0
    @JvmField var isShop: Boolean = false
}
