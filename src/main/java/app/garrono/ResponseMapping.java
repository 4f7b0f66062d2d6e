package app.garrono;

import kotlin.jvm.functions.Function1;

/** Maps a response to a {@link MappedResponse}. */
public interface ResponseMapping {
    /** The Kotlin mapping function that ResponseMapper wraps. */
    interface MapFunction extends Function1<Object, Object> {
    }
}
