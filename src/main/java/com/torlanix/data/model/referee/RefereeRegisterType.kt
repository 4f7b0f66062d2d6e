package com.torlanix.data.model.referee

/** New: the member registered through the referral; None: an existing member. */
enum class RefereeRegisterType { New, None }
