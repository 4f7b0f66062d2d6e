package app.api

/** A GraphQL operation's response: Apollo 2's `Response` under the app's name. */
typealias ApiResponse<T> = com.apollographql.apollo.api.Response<T>
