/*
 * Runs the backend layer against the test backend from AppTest: GraphQL queries through the plain
 * and persisted-query clients, and a REST wrapper that returns its reply's data or throws.
 */
package api.continuation

import com.apollographql.apollo.coroutines.toDeferred
import com.google.gson.JsonPrimitive
import com.torlanix.data.model.cytero.v2.NewCouponCenterSwitch
import com.torlanix.graphql.api.remoteConfig.Android_remoteConfig_loginButtonVisibilityQuery
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class BackendLayerTest : AppTest() {
    @Test
    fun graphQlQueriesReachTheBackendPlainAndPersisted() = runBlocking {
        val plain = query(Android_remoteConfig_loginButtonVisibilityQuery(1)).data as Android_remoteConfig_loginButtonVisibilityQuery.Data
        assertEquals(true, plain.remoteConfig!!.asAndroidRemoteConfig!!.loginDisplayConfig!!.isEnableFaceBookLogin)

        // Turns on Line login in shop 1's stored backend state after the first query, so the
        // persisted query is checked on a value this test set.
        backend.state().getAsJsonObject("shops").getAsJsonObject("1").getAsJsonObject("loginDisplayConfig")
            .add("isEnableLineLogin", JsonPrimitive(true))
        val data = GraphQlQueryClients.bffPersistedQueryCdnClient
            .query(Android_remoteConfig_loginButtonVisibilityQuery(1)).toDeferred().await().data as Android_remoteConfig_loginButtonVisibilityQuery.Data
        assertEquals(true, data.remoteConfig!!.asAndroidRemoteConfig!!.loginDisplayConfig!!.isEnableLineLogin)
    }

    @Test
    fun wrappersUnwrapTheReplyOrThrow() = runBlocking {
        assertEquals(true, (getNewCouponCenterSwitch(1) as NewCouponCenterSwitch).data)
        // assertThrows takes a plain lambda, so the suspend call runs inside its own runBlocking;
        // shop 99's error reply comes back as an HttpException with code 400.
        assertEquals(400, assertThrows(HttpException::class.java) { runBlocking { getNewCouponCenterSwitch(99) } }.code())
    }
}
