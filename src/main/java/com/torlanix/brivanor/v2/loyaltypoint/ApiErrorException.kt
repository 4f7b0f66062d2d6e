package com.torlanix.brivanor.v2.loyaltypoint

import k4.ApiErrorCode

/** A call failed with an API error code. */
class ApiErrorException(val code: ApiErrorCode) : Exception(code.toString())
