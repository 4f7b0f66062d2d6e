package com.torlanix.brivanor.v2.loyaltypoint

import k4.ApiErrorCode

/** A backend call that answered with an error (its API error code, when it gave one) instead of its data. */
class ApiErrorException(val code: ApiErrorCode?, message: String?) : Exception(message) {
    constructor(code: ApiErrorCode) : this(code, code.toString())
    constructor(message: String?) : this(null, message)
}
