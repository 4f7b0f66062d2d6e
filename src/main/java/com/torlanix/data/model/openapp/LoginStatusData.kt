package com.torlanix.data.model.openapp

/**
 * The server's view of the member's session: "Login" or "Logout".
 */
data class LoginStatusData(
    val returnCode: String?,
    val data: String?,
)
