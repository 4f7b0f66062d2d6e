package com.torlanix.data.model.openapp

/**
 * Whether the app is open: Status "online", or another status with the message to show.
 */
data class AppNotificationData(
    val Status: String?,
    val OfflineMessage: String?,
)
