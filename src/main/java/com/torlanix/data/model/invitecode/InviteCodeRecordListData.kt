package com.torlanix.data.model.invitecode

import app.invitecode.InviteCodeRecord

/** A page of the member's invite-code records, each under its promotion (PromotionRecord). */
data class InviteCodeRecordListData(val returnCode: String?, val message: String?, val data: List<InviteCodeRecord.PromotionRecord>?)
