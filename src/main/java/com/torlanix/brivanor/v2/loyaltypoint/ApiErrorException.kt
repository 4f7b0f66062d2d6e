package com.torlanix.brivanor.v2.loyaltypoint

/** A backend call that answered with an error instead of its data. */
class ApiErrorException(message: String?) : RuntimeException(message)
