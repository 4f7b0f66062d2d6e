package com.torlanix.graphql.api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * A query the app only reads, in the shape of Apollo 2's generated query classes: its operation's
 * name and document, the parsing of an answer and the request body. Each query gives its variables
 * and how its data are read.
 */
abstract class ReadOnlyQuery<D : Operation.Data>(
    private val operationName: String,
    private val document: String,
) : Query<D, Any, Operation.Variables> {

    /** One name a query: Apollo's call tracker keys a running call by it. */
    private val name = object : OperationName {
        override fun name(): String = operationName
    }

    override fun operationId(): String = operationName
    override fun queryDocument(): String = document
    override fun wrapData(data: D?): Any? = data
    override fun name(): OperationName = name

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

    /** Data classes are read only. */
    abstract class ReadOnlyData : Operation.Data {
        override fun marshaller() = throw UnsupportedOperationException("the app only reads this query")
    }

    companion object {
        /** The variables of a query that takes only the shop's id. */
        fun shopIdVariables(shopId: Int): Operation.Variables = object : Operation.Variables() {
            override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId)

            override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
                writer.writeInt("shopId", shopId)
            }
        }
    }
}
