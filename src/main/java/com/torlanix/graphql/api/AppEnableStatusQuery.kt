/*
 * Asks the server whether one shop's app is switched on and reads the answer into nested nullable
 * data classes. ReadOnlyQuery supplies the name, document, parsing and request body. This class
 * adds the shopId variables and a mapper that builds Data from Apollo's ResponseReader. Reading
 * goes appState, then appEnableStatus, then isEnable, through the companion's ResponseField
 * descriptors, whose names must match the fields selected in QUERY_DOCUMENT.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Whether the shop has its app switched on. Written in the shape of Apollo 2's generated query
 * classes.
 */
class AppEnableStatusQuery(val shopId: Int) : ReadOnlyQuery<AppEnableStatusQuery.Data>(OPERATION_ID, QUERY_DOCUMENT) {

    /**
     * Built once per instance, so the variables always carry this query's shopId, written as an
     * Int to match the document's Int!.
     */
    private val variables = shopIdVariables(shopId)

    override fun variables(): Operation.Variables = variables
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    data class AppEnableStatus(val isEnable: Boolean?)

    data class AppState(val appEnableStatus: AppEnableStatus?)

    data class Data(val appState: AppState?) : ReadOnlyData() {
        /**
         * A level is read only when present: a null appState gives Data(null), and a null
         * appEnableStatus gives AppState(null), so callers must check each level before reaching
         * isEnable.
         */
        constructor(reader: ResponseReader) : this(reader.readObject<AppState>(APP_STATE) { state ->
            AppState(state.readObject<AppEnableStatus>(APP_ENABLE_STATUS) { status -> AppEnableStatus(status.readBoolean(IS_ENABLE)) })
        })
    }

    companion object {
        const val OPERATION_ID = "AppEnableStatus"

        val QUERY_DOCUMENT: String = """
            query AppEnableStatus(${'$'}shopId: Int!) {
              appState(shopId: ${'$'}shopId) {
                appEnableStatus { isEnable }
              }
            }
        """.trimIndent()

        /**
         * The argument map binds appState's shopId argument to the variable named shopId, and true
         * marks the field optional so a null answer is accepted.
         */
        private val APP_STATE = ResponseField.forObject(
            "appState", "appState",
            mapOf("shopId" to mapOf("kind" to "Variable", ResponseField.VARIABLE_NAME_KEY to "shopId")), true, null,
        )
        private val APP_ENABLE_STATUS = ResponseField.forObject("appEnableStatus", "appEnableStatus", null, true, null)
        private val IS_ENABLE = ResponseField.forBoolean("isEnable", "isEnable", null, true, null)
    }
}
