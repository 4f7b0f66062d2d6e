/*
 * Behaves the same as SidebarApolloErrorHandler. It is a function object taking the Apollo errors
 * and the cached sidebar data, and it sends the errors' string form to CrashLogger as an API
 * failure.
 */
package cn

import app.util.CrashLogger
import com.apollographql.apollo.api.Error
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import io.reactivex.Flowable

internal object SidebarApolloErrorLogger : (List<Error>, Android_getSidebarQuery.Data) -> Unit {
    override fun invoke(errors: List<Error>, cachedData: Android_getSidebarQuery.Data) {
        CrashLogger.getInstance().logApiFailure("onApolloError SidebarQuery", errors.toString())
        Flowable.just(cachedData)
    }
}
