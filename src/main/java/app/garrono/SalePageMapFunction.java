package app.garrono;

import kotlin.jvm.functions.Function1;

/** The Kotlin mapping function that SalePageMapper wraps. */
public interface SalePageMapFunction extends Function1<Object, Object> {
}
