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

/** Points that are valid until [expireDate] (epoch milliseconds). */
class LoyaltyPointInfo(private val expireDate: Long?, private val balancePoint: BigDecimal?) {
    fun getExpireDate(): TorlanixDate? = expireDate?.let { TorlanixDate(it) }
    fun getBalancePoint(): BigDecimal? = balancePoint
}

/** The reply to a member photo delete. */
data class RemoveMemberPhotoData(val returnCode: String?, val message: String?)

/** The LINE-binding privacy policy: its HTML in [data]. */
data class LineBindingPrivacyPolicy(val returnCode: String, val data: String?)

/** The member card terms' text. */
data class MemberCardPrivacyPolicyData(val returnCode: String?, val data: String?)

/** The LINE login channel of the shop. */
data class LineChannelIdData(val returnCode: String?, val data: String?)

/** The operations the shop allows on member cards, each with how a card code is checked. */
class MembershipCardOperationSettings(val returnCode: String?, val data: List<OperationSetting>?) {
    /** [ruleValue]: the rule's number, e.g. how many last digits of a card code identify it. */
    class OperationSetting(
        val operationType: MembershipCardOperationType?,
        val validateRule: MembershipCardOperationValidateRule?,
        val ruleValue: String?,
    ) {
        /** The rule's number as text, e.g. the length a full card code must have ("" without one). */
        val lengthText: String get() = ruleValue.orEmpty()
    }
}

enum class MembershipCardOperationType { Binding, Unbinding, TransferPoint }

enum class MembershipCardOperationValidateRule { FullMembershipCardCode, SuffixMembershipCardCode }

/** The member's loyalty point transactions. */
class LoyaltyPointTransactionList(val returnCode: String?, val data: List<LoyaltyPointTransaction>?)

class LoyaltyPointTransaction(
    val ids: List<Long>?,
    val type: String?,
    val title: String?,
    val shoppingCartCode: String?,
    val points: BigDecimal?,
    val time: String?,
    val description: String?,
)

/** The member's valid points, by the date they expire. */
class LoyaltyPointExpireList(val returnCode: String?, val data: List<LoyaltyPointInfo>?)
