package com.torlanix.base.retrofit

/**
 * A server error that carries a code and a message meant for the user.
 */
class DisplayCodeException(
    @JvmField val code: String,
    @JvmField val displayMessage: String?,
) : RuntimeException("$code: $displayMessage") {
    /** What the user is shown: the code. */
    val displayCode: String get() = code
}
