package app.delegate

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A read-only property whose value is the [lazy]'s, made on first read. */
class LazyDelegate<T>(private val lazy: Lazy<T>) : ReadOnlyProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = lazy.value
}
