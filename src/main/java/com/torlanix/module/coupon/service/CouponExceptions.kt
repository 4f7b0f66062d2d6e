package com.torlanix.module.coupon.service

/** Taking a coupon failed; the message is the server's. */
class TakeCouponException(message: String) : Exception(message)

/** Collecting a coupon failed; errorMessage is the server's. */
class CollectCouponException(val errorMessage: String?) : Exception(errorMessage)

/** Exchanging points for a coupon failed; errorMessage is the server's. */
class ExchangeCouponException(val errorMessage: String?) : Exception(errorMessage)

/** Loading a coupon's detail failed: no such coupon (EMPTY) or the server's message (MESSAGE). */
class GetCouponDetailException(val type: ErrorType, val errorMessage: String?) : Exception(errorMessage) {
    enum class ErrorType { EMPTY, MESSAGE }
}
