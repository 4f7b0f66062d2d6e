package com.torlanix.data.model.px

/** The quick-checkout payment request: the order info's raw "Data" as fetched (QuickCheckoutRepo.rawData). */
data class QuickCheckoutRequestBody(val data: String)
