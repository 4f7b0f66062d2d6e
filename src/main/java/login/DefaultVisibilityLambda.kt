/*
 * Function of a list and nullable remote-config data, shared through one INSTANCE. invoke ignores
 * both arguments and returns Unit, building a value with both flags false.
 */
package login

import com.torlanix.data.model.login.LoginButtonVisibilityData
import com.torlanix.graphql.api.remoteConfig.Android_remoteConfig_loginButtonVisibilityQuery

class DefaultVisibilityLambda : Function2<List<*>, Android_remoteConfig_loginButtonVisibilityQuery.Data?, Unit> {

    override fun invoke(
        list: List<*>,
        data: Android_remoteConfig_loginButtonVisibilityQuery.Data?,
    ) {
        LoginButtonVisibilityData(false, false)
    }

    companion object {
        @JvmField
        val INSTANCE: DefaultVisibilityLambda = DefaultVisibilityLambda()
    }
}
