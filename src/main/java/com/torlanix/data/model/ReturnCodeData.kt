package com.torlanix.data.model

/**
 * A reply that carries only its return code and message.
 */
data class ReturnCodeData(val returnCode: String?, val message: String?)
