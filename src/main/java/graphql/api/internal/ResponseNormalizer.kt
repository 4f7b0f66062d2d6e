package graphql.api.internal

import graphql.api.Operation
import graphql.api.ResponseField

/** The callbacks of resolving a response, by which a normalizer collects its records. */
interface ResponseNormalizer<R> {
    fun didResolveRootObject()

    fun willResolveObject(objectField: ResponseField, objectSource: Any?)

    fun willResolveField(field: ResponseField, variables: Operation.Variables)

    fun willResolveList(array: List<*>)

    fun didResolveScalar(scalarFieldValue: Any?)

    fun didResolveObject(objectField: ResponseField, objectSource: Any?)

    fun didResolveListItem(index: Int)

    fun didResolveList()

    fun didResolveField(field: ResponseField, variables: Operation.Variables)
}
