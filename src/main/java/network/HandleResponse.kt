package network

import api.continuation.toResult
import retrofit2.Response

/**
 * A reply's body, as toResult gives it.
 */
fun <T> handleResponse(response: Response<T>): T = response.toResult()

/** A reply's body, as [handleResponse] gives it. */
fun <T> responseBody(response: Response<T>): T = handleResponse(response)
