package response

import api.continuation.toResult
import retrofit2.Response

/** A reply's body; an unsuccessful reply is thrown as HttpException. */
fun <T> parseResponse(response: Response<T>): T = response.toResult()
