package com.torlanix.graphql.api

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonNull
import com.google.gson.JsonSerializer

/**
 * The sale-page queries, in the shape of Apollo 2's generated query classes: each names its
 * operation, document and variables; its data's root fields are read as JSON and mapped onto the
 * query's `Data` class by their names.
 */
abstract class JsonDataQuery<D : Operation.Data>(
    operationName: String,
    document: String,
    private val dataClass: Class<D>,
    private val rootFields: List<String>,
) : ReadOnlyQuery<D>(operationName, document) {

    /** The variables by name; an [Input] is sent only when defined. */
    protected abstract fun variableMap(): Map<String, Any?>

    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = variableMap().filterValues { it !is Input<*> || it.defined }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            valueMap().forEach { (name, value) ->
                writer.writeCustom(name, JSON_TYPE, plain(value))
            }
        }
    }

    override fun variables(): Operation.Variables = variables
    override fun responseFieldMapper(): ResponseFieldMapper<D> = ResponseFieldMapper.invoke { reader ->
        val root = rootFields.associateWith { name ->
            reader.readCustomType<Any>(ResponseField.forCustomType(name, name, null, true, JSON_TYPE, emptyList()) as ResponseField.CustomTypeField)
        }
        gson.fromJson(gson.toJsonTree(root), dataClass)
    }

    companion object {
        /** Any JSON value (Apollo's built-in adapter for java.util.Map and its kin). */
        private val JSON_TYPE = object : ScalarType {
            override fun typeName() = "JSON"
            override fun className() = "java.lang.Object"
        }

        private val gson: Gson = GsonBuilder()
            .registerTypeHierarchyAdapter(Input::class.java, JsonSerializer<Input<*>> { src, _, context ->
                if (src.defined) context.serialize(src.value) else JsonNull.INSTANCE
            })
            .create()

        /** A variable as plain JSON values (maps, lists, strings, numbers, booleans); enums by name. */
        private fun plain(value: Any?): Any? = when (value) {
            null, is String, is Number, is Boolean -> value
            is Input<*> -> plain(value.value)
            is Enum<*> -> value.name
            else -> gson.fromJson(gson.toJsonTree(value), Any::class.java)
        }
    }
}
