package mapping;

import kotlin.jvm.functions.Function1;

/** The Kotlin mapper that MappingFunction wraps; it yields a MappedItem. */
public interface ItemMapper extends Function1<Object, Object> {
}
