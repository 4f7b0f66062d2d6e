/*
 * Bundles member card data from the VIP and CRM model types with an isCRM flag, point balances,
 * display settings, sticker points and a carrier code flag, exposed through MemberCardInfo2.
 */
package app.membercard2

import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import com.torlanix.data.model.brivanor.StickerPointInfo
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberInfo
import com.torlanix.data.model.brivanor.VipShopMemberCard

/**
 * All ten properties are mutable and default to null or false, so an empty instance can be created
 * and filled in later.
 */
data class MemberCardData(
    var memberTierCalculateDescription: String? = null,
    var vipMemberInfo: VipMemberInfo? = null,
    var vipShopMemberCard: VipShopMemberCard? = null,
    var crmMemberTier: CrmMemberTier? = null,
    var crmShopMemberCardData: CrmShopMemberCardData? = null,
    var isCRM: Boolean = false,
    var totalBalancePointData: TotalBalancePointData? = null,
    var vipMemberDisplaySettingsData: VIPMemberDisplaySettingsData? = null,
    var stickerPointInfo: StickerPointInfo? = null,
    var hasCarrierCode: Boolean = false
) : MemberCardInfo2
