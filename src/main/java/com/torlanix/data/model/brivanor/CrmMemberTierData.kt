package com.torlanix.data.model.brivanor

/** The member's CRM tier as the member zone saves it: the member card it belongs to. */
class CrmMemberTierData(val Data: CrmMemberTierDatum)

class CrmMemberTierDatum(val MemberCardId: Int)
