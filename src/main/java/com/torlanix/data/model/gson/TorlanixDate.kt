package com.torlanix.data.model.gson

/** A time sent by the backend, in epoch milliseconds; a new one is now. */
class TorlanixDate(val timeLong: Long = System.currentTimeMillis())
