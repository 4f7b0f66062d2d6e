package com.torlanix.graphql.api.remoteConfig

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The shop's remote config for the login screen: which social logins it shows. Written in the
 * shape of Apollo 2's generated query classes.
 */
class Android_remoteConfig_loginButtonVisibilityQuery(
    val shopId: Int,
) : Query<Android_remoteConfig_loginButtonVisibilityQuery.Data, Any, Operation.Variables> {

    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId)

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun wrapData(data: Data?): Any? = data
    override fun variables(): Operation.Variables = variables
    override fun name(): OperationName = OPERATION_NAME
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Any> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Any> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Any> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Any> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

    data class LoginDisplayConfig(
        val isEnableFaceBookLogin: Boolean?,
        val isEnableLineLogin: Boolean?,
    )

    data class AsAndroidRemoteConfig(val loginDisplayConfig: LoginDisplayConfig?)

    /** The remote config; asAndroidRemoteConfig is set when it is the Android app's config. */
    data class RemoteConfig(val __typename: String, val asAndroidRemoteConfig: AsAndroidRemoteConfig?)

    data class Data(val remoteConfig: RemoteConfig?) : Operation.Data {
        constructor(reader: ResponseReader) : this(reader.readObject<RemoteConfig>(REMOTE_CONFIG) { config ->
            val typename = config.readString(TYPENAME)!!
            val display = config.readObject<LoginDisplayConfig>(LOGIN_DISPLAY_CONFIG) { display ->
                LoginDisplayConfig(display.readBoolean(FACEBOOK), display.readBoolean(LINE))
            }
            RemoteConfig(typename, if (typename == "AndroidRemoteConfig") AsAndroidRemoteConfig(display) else null)
        })

        override fun marshaller() = throw UnsupportedOperationException("the app only reads this query")
    }

    companion object {
        const val OPERATION_ID = "Android_remoteConfig_loginButtonVisibility"

        val QUERY_DOCUMENT: String = """
            query Android_remoteConfig_loginButtonVisibility(${'$'}shopId: Int!) {
              remoteConfig(shopId: ${'$'}shopId) {
                __typename
                loginDisplayConfig { isEnableFaceBookLogin isEnableLineLogin }
              }
            }
        """.trimIndent()

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_remoteConfig_loginButtonVisibility"
        }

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
