/*
 * Adapts a ResponseMapping.MapFunction into an RxJava Function so that a mapping step can run
 * inside a reactive chain.
 */
package app.garrono;

import com.google.android.exoplayer2.CheckedInvoker;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ResponseMapper implements Function {
    public final Function1 function;

    public ResponseMapper(ResponseMapping.MapFunction function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // The result is cast to MappedResponse, so a mapping that returns any other type throws
        // ClassCastException here.
        return (MappedResponse) CheckedInvoker.invoke(this.function, "$tmp0", obj, "p0", obj);
    }
}
