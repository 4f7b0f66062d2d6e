package com.torlanix.data.model.brivanor

/** Binds a member card by its code. */
data class MemberBindCardRequestBody(val shopId: Int, val cardCode: String)

/** Makes a bound card the member's default. */
data class MemberDefaultCardSettingRequestBody(val shopId: Int, val cardCode: String)

/** Unbinds a member card. */
data class MemberCardUnbindRequestBody(val shopId: Int, val cardCode: String)

/** Moves points from one card to another. */
data class TransferPointRequestBody(val shopId: Int, val fromCardNo: String, val toCardNo: String)

/** Finds the member cards a member forgot, by the verify code sent. */
data class ForgottenMembershipCardsRequestBody(val shopId: Int, val verifyCode: String)

/** The details of the member's cards, by code. */
data class MemberCardsDetailRequestBody(val shopId: Int, val codes: List<String?>)
