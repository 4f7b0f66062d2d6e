package com.torlanix.data.model

/** A date-time field of the web API's replies, in epoch milliseconds. */
class DateTimeValue(val timeLong: Long) : java.io.Serializable
