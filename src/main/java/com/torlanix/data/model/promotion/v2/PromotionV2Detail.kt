/*
 * Holds the backend's promotion detail and promotion sale-page answers as plain value classes.
 * Each reply carries a return code, a message and a nullable data part. Every constructor
 * parameter has a default (null, zero, false or an empty list), so Kotlin gives each class a
 * no-argument constructor.
 */
package com.torlanix.data.model.promotion.v2

import java.math.BigDecimal

/** The backend's promotion detail answer. */
class PromotionV2Detail(val returnCode: String? = null, val message: String? = null, val data: Data? = null) {
    /**
     * startDateTime and endDateTime are Long values that default to 0, and the member tier list
     * defaults to an empty list rather than null.
     */
    class Data(
        val promotionId: Int = 0,
        val name: String? = null,
        val description: String? = null,
        val typeDef: String? = null,
        val targetTypeDef: String? = null,
        val isHasPromotionImage: Boolean = false,
        val promotionImageUrl: String? = null,
        val isRegular: Boolean = false,
        val startDateTime: Long = 0,
        val endDateTime: Long = 0,
        val notice: String? = null,
        val remark: String? = null,
        val promotionTargetMemberTierList: List<PromotionTargetMemberTierList> = emptyList(),
    )
}

class PromotionTargetMemberTierList(val crmShopMemberCardName: String? = null)

/** The backend's answer listing a promotion's sale pages. */
class PromoteSalePage(val returnCode: String? = null, val message: String? = null, val data: Data? = null) {
    /**
     * totalCount is carried separately from telreMex, so nothing here makes it equal the list's
     * size.
     */
    class Data(val telreMex: List<PromoteTelreMex> = emptyList(), val totalCount: Int = 0)
}

/** A sale page in a promotion. */
class PromoteTelreMex(
    val salePageId: Int = 0,
    val title: String? = null,
    val picUrl: String? = null,
    val price: BigDecimal? = null,
    val isSoldOut: Boolean = false,
)
