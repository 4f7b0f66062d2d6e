/*
 * Adapts a Kotlin Function1 into an RxJava Function. apply passes the input and the mapper to
 * CheckedInvoker.invoke and casts the result to PopupAdWrapper when kind is 0, or to SingleSource
 * for any other kind.
 */
package app.listeners;

import com.torlanix.popupad.PopupAdWrapper;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class MappingFunction implements Function {

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        Function1 mapper = this.mapper;
        // Applies the wrapped mapper; the result type depends on kind
        switch (kind) {
            case 0:
                return (PopupAdWrapper) com.google.android.exoplayer2.CheckedInvoker.invoke(mapper, "$tmp0", obj, "p0", obj);
            default:
                // A result whose type does not match the chosen kind throws ClassCastException at
                // this cast.
                return (SingleSource) com.google.android.exoplayer2.CheckedInvoker.invoke(mapper, "$tmp0", obj, "p0", obj);
        }
    }

    public final int kind;
    public final Function1 mapper;

    public MappingFunction(Function1 function1, int i) {
        this.kind = i;
        this.mapper = function1;
    }
}
