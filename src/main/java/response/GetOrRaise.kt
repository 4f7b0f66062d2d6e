package response

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Response

/**
 * The response's data. With errors, [onErrors] runs first (it may throw); data that is still
 * missing throws.
 */
inline fun <D> Response<D>.getOrRaise(onErrors: (List<Error>, D?) -> Unit): D {
    val errors = errors
    if (!errors.isNullOrEmpty()) onErrors(errors, data)
    return data ?: throw IllegalStateException(errors?.firstOrNull()?.message ?: "no data")
}
