package com.torlanix.data.model.cms.model.data

import com.torlanix.data.model.brivanor.ComplexMemberInfoRoot
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import java.math.BigDecimal

/** The member-card block's data, filled in place as the member's data arrives. */
class CmsMemberCard {
    var loading: Boolean = false
    var settings: VIPMemberDisplaySettingsData? = null
    var fullName: String = ""
    var crmMemberTier: ComplexMemberInfoRoot.TierData? = null
    var avatarUrl: String = ""
    var renewalOrUpgradePrice: BigDecimal? = null
    var memberDefaultCard: MemberCard? = null
    var point: BigDecimal? = null
    var pointToDollars: BigDecimal? = null
    var walletAmount: BigDecimal? = null
}

/** The member's default card: its code and picture. */
class MemberCard(val cardCode: String?, val imageUrl: String?)

/** The catering-orders block: the member's reservation orders, as a list when it may show one. */
class CmsCateringReservationOrders(val orders: List<Any>, val canShowAsList: Boolean)
