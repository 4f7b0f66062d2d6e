package com.torlanix.data.model.gson

import java.util.Date

/** A backend date; a new one is the present moment. */
class TorlanixDate(time: Long = System.currentTimeMillis()) : Date(time)
