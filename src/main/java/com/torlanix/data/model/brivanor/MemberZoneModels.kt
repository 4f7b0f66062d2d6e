package com.torlanix.data.model.brivanor

import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/** One column of the member's VIP profile form, named by [columnName]. */
class VipMemberItemCommon(val columnName: String?) {
    /** The profile's column names; the address columns are the five ADDRESS_ ones. */
    enum class TYPE { ADDRESS_CITY, ADDRESS_NEW_CITY, ADDRESS_DISTRICT, ADDRESS_ZIPCODE, ADDRESS_DETAIL }
}

/** Member card data parts that the member card page keeps; no file reads their fields. */
class VipMemberInfo
class VipShopMemberCard
class CrmMemberTier
class CrmShopMemberCardData
class TotalBalancePointData
class StickerPointInfo

/** A member card level: its number, its description and the CDN page of its translated descriptions. */
class MemberCardInfo(
    @JvmField val Level: Int,
    @JvmField val Description: String?,
    val descriptionMulHtmlUrl: String?,
)

/** Points that are valid until [expireDate]. */
class LoyaltyPointInfo(private val expireDate: TorlanixDate?, private val balancePoint: BigDecimal?) {
    fun getExpireDate(): TorlanixDate? = expireDate
    fun getBalancePoint(): BigDecimal? = balancePoint
}

/** The reply to a member photo delete. */
data class RemoveMemberPhotoData(val returnCode: String?, val message: String?)

/** The LINE-binding privacy policy: its HTML in [data]. */
data class LineBindingPrivacyPolicy(val returnCode: String, val data: String?)
