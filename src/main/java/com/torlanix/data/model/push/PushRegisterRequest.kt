package com.torlanix.data.model.push

/**
 * A device's push token, registered under its guid.
 */
data class PushRegisterRequest(val shopId: Int, val guid: String, val token: String)
