/*
 * Sends the given request body to webApiService.transferPoint and passes the response through
 * toResult.
 */
package api.continuation

import com.torlanix.data.model.brivanor.TransferPointRequestBody

suspend fun TransferPointCoroutine(body: TransferPointRequestBody) =
    toResult(ApiServiceHolder.webApiService.transferPoint(body))
