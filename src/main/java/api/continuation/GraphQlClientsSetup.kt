package api.continuation

import com.apollographql.apollo.ApolloClient
import config.AppConfig
import okhttp3.OkHttpClient

/**
 * Builds the four GraphQL clients of GraphQlQueryClients (plain and persisted, API and CDN) for the
 * backend the app's config names. The Application runs it at start.
 */
object GraphQlClientsSetup {
    @JvmStatic
    fun setUp() {
        val okHttp = OkHttpClient.Builder().addInterceptor(MemberTokenInterceptor()).build()
        fun client(path: String, persisted: Boolean): ApolloClient = ApolloClient.builder()
            .serverUrl(AppConfig.apiHost + path)
            .okHttpClient(okHttp)
            .enableAutoPersistedQueries(persisted)
            .build()
        GraphQlQueryClients.bffClient = client("graphql", false)
        GraphQlQueryClients.bffPersistedQueryClient = client("graphql", true)
        GraphQlQueryClients.bffCdnClient = client("cdn/graphql", false)
        GraphQlQueryClients.bffPersistedQueryCdnClient = client("cdn/graphql", true)
    }
}
