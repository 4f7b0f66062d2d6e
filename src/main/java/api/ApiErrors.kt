package api

/**
 * Runs an API call; a failure is rethrown as the mapper turns it.
 */
suspend fun <T> ((Throwable) -> Throwable).captureApiError(block: suspend () -> T): T =
    try {
        block()
    } catch (e: Throwable) {
        throw this(e)
    }
