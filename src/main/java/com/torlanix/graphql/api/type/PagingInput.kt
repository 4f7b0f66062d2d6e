package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/** One page of a list: how many items, from which offset. In the shape of Apollo 2's input types. */
class PagingInput(val limit: Input<Int>, val offset: Int) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        if (limit.defined) writer.writeInt("limit", limit.value)
        writer.writeInt("offset", offset)
    }
}
