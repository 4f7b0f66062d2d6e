package app.mapper;

import kotlin.jvm.functions.Function1;

/** The Kotlin mapping function that the app.mapper Rx adapters of the same name wrap. */
public interface ProjectMappingFunction extends Function1<Object, Object> {
}
