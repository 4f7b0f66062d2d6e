package com.torlanix.data.model

/** The shop's notification messages, newest first. */
data class NotifyMessageListData(val returnCode: String?, val message: String?, val data: List<NotifyMessage>?)
