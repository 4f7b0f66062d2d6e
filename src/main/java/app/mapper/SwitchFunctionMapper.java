/*
 * Adapts one Kotlin function to an RxJava Function, with kind choosing how the result is cast: 0
 * expects a List and any other value expects a Boolean.
 */
package app.mapper;

import com.google.android.exoplayer2.CheckedInvoker;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SwitchFunctionMapper<T, R>
implements Function<T, R>{
    public final int kind;
    public final Function1 mapper1;

    public SwitchFunctionMapper(Function1 mapper, int kind) {
        this.kind = kind;
        this.mapper1 = mapper;
    }

    @Override
    public final R apply(T t) {
        // Example: kind 2 with a function that returns a List fails with ClassCastException at the
        // Boolean cast.
        switch (kind) {
            case 0: {
                return (R) ((List)CheckedInvoker.invoke(mapper1, "$tmp0", t, "p0", t));
            }
            default: {
                return (R) ((Boolean)CheckedInvoker.invoke(mapper1, "$tmp0", t, "p0", t));
            }
        }
    }
}
