package b0

/** Apollo's optional input value: `j_2(value, true)` is a given value, null included. */
typealias j_2<V> = com.apollographql.apollo.api.Input<V>
