/*
 * Defines an abstract response normalizer that adds three things to the resolve callbacks it
 * inherits: its dependent keys, its collected records, and a hook for recording an operation. The
 * companion holds EMPTY, one shared instance whose callbacks do nothing and whose getters return
 * empty collections. NoOpCache returns EMPTY from both of its normalizer getters. Because EMPTY
 * keeps no state, one object can serve every caller.
 */
package app.graphql.cache

import graphql.api.Operation
import graphql.api.ResponseField
import graphql.api.internal.ResponseNormalizer
import graphql.cache.normalized.Record
import graphql.cache.normalized.RecordFactory
import kotlin.jvm.JvmField

abstract class ResponseNormalizerBase<R> : ResponseNormalizer<R> {

    abstract fun getDependentKeys(): Set<String>

    abstract fun getRecords(): Collection<Record>

    abstract fun recordOperation(operation: Operation<*, *, *>)

    companion object {
        @JvmField
        val EMPTY = object : ResponseNormalizerBase<Any>() {
            override fun didResolveRootObject() = Unit

            override fun willResolveObject(objectField: ResponseField, objectSource: Any?) {
            }

            override fun willResolveField(field: ResponseField, variables: Operation.Variables) {
            }

            override fun willResolveList(array: List<*>) = Unit

            override fun didResolveScalar(scalarFieldValue: Any?) = Unit

            override fun didResolveObject(objectField: ResponseField, objectSource: Any?) = Unit

            override fun didResolveListItem(index: Int) = Unit

            override fun didResolveList() = Unit

            override fun didResolveField(field: ResponseField, variables: Operation.Variables) = Unit

            // Always empty, since no callback on this instance ever collects a key.
            override fun getDependentKeys(): Set<String> {
                return emptySet()
            }

            override fun getRecords(): Collection<Record> = emptyList()

            // Ignores the operation, so nothing about it is visible through the getters
            // afterwards.
            override fun recordOperation(operation: Operation<*, *, *>) {
            }

        }
    }

    init {
        RecordFactory()
        mutableSetOf<String>()
    }
}
