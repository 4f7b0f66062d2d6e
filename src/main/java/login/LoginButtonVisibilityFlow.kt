/*
 * Maps a stream of remote-config query results into login button visibility flags. collect wraps
 * the downstream collector in VisibilityCollector, so each upstream value is converted and
 * re-emitted in the same order, inside the collecting coroutine, with no buffering.
 */
package login

import com.torlanix.data.model.login.LoginButtonVisibilityData
import com.torlanix.graphql.api.remoteConfig.Android_remoteConfig_loginButtonVisibilityQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoginButtonVisibilityFlow(
    private val upstream: Flow<Android_remoteConfig_loginButtonVisibilityQuery.Data?>,
) : Flow<LoginButtonVisibilityData> {

    override suspend fun collect(
        collector: FlowCollector<LoginButtonVisibilityData>,
    ) {
        upstream.collect(VisibilityCollector(collector))
    }

    class VisibilityCollector(
        private val downstream: FlowCollector<LoginButtonVisibilityData>,
    ) : FlowCollector<Android_remoteConfig_loginButtonVisibilityQuery.Data?> {

        override suspend fun emit(value: Android_remoteConfig_loginButtonVisibilityQuery.Data?) {
            // Any null along this chain, including a null value, makes the flag false. For
            // example, a config with Facebook enabled and Line unset emits (true, false).
            val config = value?.remoteConfig?.asAndroidRemoteConfig?.loginDisplayConfig
            downstream.emit(
                LoginButtonVisibilityData(
                    config?.isEnableFaceBookLogin ?: false,
                    config?.isEnableLineLogin ?: false
                ),
            )
        }
    }
}
