package response

/** A GraphQL reply. */
typealias ApiResponse = com.apollographql.apollo.api.Response<*>
