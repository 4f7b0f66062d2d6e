package network

import api.continuation.ApiServiceHolder
import api.continuation.toResult
import com.torlanix.data.model.px.QuickCheckoutPayment
import com.torlanix.data.model.px.QuickCheckoutRequestBody
import config.AppConfig

/** Asks the shop for the quick checkout's payment URL for the fetched order. */
suspend fun requestQuickCheckoutPayment(body: QuickCheckoutRequestBody): QuickCheckoutPayment =
    ApiServiceHolder.webApiService.requestQuickCheckoutPayment(AppConfig.shopId(), body).toResult()
