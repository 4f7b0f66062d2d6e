/*
 * Fetches a shop's remote config and reads from it whether the login screen offers Facebook and
 * LINE login. The query asks for __typename and, only on the AndroidRemoteConfig type, for
 * loginDisplayConfig. responseFieldMapper hands each response reader to Data's reader constructor,
 * which reads those fields through the companion's ResponseField descriptors, so the descriptors,
 * query text and classes must name the same fields.
 */
package com.torlanix.graphql.api.remoteConfig

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.ReadOnlyQuery

/**
 * The shop's remote config for the login screen: which social logins it shows. Written in the
 * shape of Apollo 2's generated query classes.
 */
class Android_remoteConfig_loginButtonVisibilityQuery(
    val shopId: Int,
) : ReadOnlyQuery<Android_remoteConfig_loginButtonVisibilityQuery.Data>(OPERATION_ID, QUERY_DOCUMENT) {

    /**
     * Built once per query object from shopIdVariables and returned by every variables() call.
     */
    private val variables = shopIdVariables(shopId)

    override fun variables(): Operation.Variables = variables
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    data class LoginDisplayConfig(
        val isEnableFaceBookLogin: Boolean?,
        val isEnableLineLogin: Boolean?,
    )

    data class AsAndroidRemoteConfig(val loginDisplayConfig: LoginDisplayConfig?)

    /** The remote config; asAndroidRemoteConfig is set when it is the Android app's config. */
    data class RemoteConfig(val __typename: String, val asAndroidRemoteConfig: AsAndroidRemoteConfig?)

    data class Data(val remoteConfig: RemoteConfig?) : ReadOnlyData() {
        /**
         * The !! on __typename throws when a returned remoteConfig lacks it, in line with TYPENAME
         * being marked non-optional.
         */
        constructor(reader: ResponseReader) : this(reader.readObject<RemoteConfig>(REMOTE_CONFIG) { config ->
            val typename = config.readString(TYPENAME)!!
            val display = config.readObject<LoginDisplayConfig>(LOGIN_DISPLAY_CONFIG) { display ->
                LoginDisplayConfig(display.readBoolean(FACEBOOK), display.readBoolean(LINE))
            }
            // loginDisplayConfig is read before the type is checked but kept only when __typename
            // is AndroidRemoteConfig; any other type gives a RemoteConfig whose
            // asAndroidRemoteConfig is null, and a missing remoteConfig gives a null RemoteConfig.
            RemoteConfig(typename, if (typename == "AndroidRemoteConfig") AsAndroidRemoteConfig(display) else null)
        })
    }

    companion object {
        const val OPERATION_ID = "Android_remoteConfig_loginButtonVisibility"

        val QUERY_DOCUMENT: String = """
            query Android_remoteConfig_loginButtonVisibility(${'$'}shopId: Int!) {
              remoteConfig(shopId: ${'$'}shopId) {
                __typename
                ... on AndroidRemoteConfig {
                  loginDisplayConfig { isEnableFaceBookLogin isEnableLineLogin }
                }
              }
            }
        """.trimIndent()

        /**
         * The argument map ties the field's shopId argument to the query's shopId variable in the
         * form Apollo 2 generated code uses; the true marks the field optional.
         */
        private val REMOTE_CONFIG = ResponseField.forObject(
            "remoteConfig", "remoteConfig",
            mapOf("shopId" to mapOf("kind" to "Variable", ResponseField.VARIABLE_NAME_KEY to "shopId")), true, null,
        )
        private val TYPENAME = ResponseField.forString("__typename", "__typename", null, false, null)
        private val LOGIN_DISPLAY_CONFIG = ResponseField.forObject("loginDisplayConfig", "loginDisplayConfig", null, true, null)
        private val FACEBOOK = ResponseField.forBoolean("isEnableFaceBookLogin", "isEnableFaceBookLogin", null, true, null)
        private val LINE = ResponseField.forBoolean("isEnableLineLogin", "isEnableLineLogin", null, true, null)
    }
}
