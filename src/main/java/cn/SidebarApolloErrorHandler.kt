/*
 * Reports a failed sidebar GraphQL query: called with the Apollo errors and the cached sidebar
 * data, it logs the errors' text to CrashLogger as an API failure under a fixed tag.
 */
package cn

import app.util.CrashLogger
import com.apollographql.apollo.api.Error
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import io.reactivex.Flowable

internal object SidebarApolloErrorHandler : (List<Error>, Android_getSidebarQuery.Data) -> Unit {
    override fun invoke(errors: List<Error>, cachedData: Android_getSidebarQuery.Data) {
        CrashLogger.getInstance()
            .logApiFailure("onApolloError SidebarQuery", errors.toString())
        Flowable.just(cachedData)
    }
}
