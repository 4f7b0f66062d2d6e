package com.torlanix.data.model.gson

import java.util.Date

/** A date from the backend's JSON; a new one is the present moment. */
class TorlanixDate : Date()
