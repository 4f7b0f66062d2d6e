package api.continuation

import kotlinx.coroutines.channels.ProducerScope

suspend fun ProducerScope<String>.getTraceSalePageInsertItem(
    salePageId: String,
    itemId: String,
) {
    ApiServiceHolder.webApiService.getTraceSalePageInsertItem(salePageId, itemId).apply {
        when {
            isSuccessful -> {
                // A successful response with a null body sends nothing, but still closes the
                // channel.
                body()?.also {
                    send(it)
                }
                close()
            }
            else -> close(Throwable(message()))
        }
    }
}
