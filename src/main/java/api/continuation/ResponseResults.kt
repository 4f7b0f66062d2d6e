package api.continuation

import retrofit2.HttpException
import retrofit2.Response

/**
 * A reply's body; an unsuccessful reply (or one without a body) is thrown as HttpException.
 */
fun <T> Response<T>.toResult(): T {
    val body = body()
    if (!isSuccessful || body == null) throw HttpException(this)
    return body
}

@JvmName("toResultOf")
fun <T> toResult(response: Response<T>): T = response.toResult()

/** A reply the service reads without its HTTP envelope is its own result. */
fun com.torlanix.data.model.ReturnCodeData.toResult(): com.torlanix.data.model.ReturnCodeData = this
