package graphql.api

/** An operation's response as the app's normalized cache gives it. */
class ApiResponse<T>(val operation: Operation<*, T, *>, val data: T?) {
    /** Builds the response of an operation; without data it is an empty response. */
    class ResponseBuilder<T>(private val operation: Operation<*, T, *>) {
        fun build(): ApiResponse<T> = ApiResponse(operation, null)
    }
}
