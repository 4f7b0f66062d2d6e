/*
 * Adapts a Kotlin Function1 to an RxJava Function whose expected result type depends on the int
 * mode fixed at construction. Mode 0 casts the transform's output to List, and every other value
 * casts it to Result. The mode cannot change after construction.
 */
package app.coupon.data;

import com.google.android.exoplayer2.CheckedInvoker;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

import outcome.Result;

public final class MultiTransformFunction implements Function {
    public final int mode;

    public final Function1 transform;

    public MultiTransformFunction(Function1 transform, int mode) {
        this.mode = mode;
        this.transform = transform;
    }

    @Override
    public final Object apply(Object o) {
        int mode = this.mode;
        Function1 transform = this.transform;
        // mode selects the result type of the mapped value
        switch (mode) {
            // For example, mode 1 with a transform that returns a List throws ClassCastException,
            // because only mode 0 accepts a List. Negative values also take the default branch.
            case 0:
                return (List) CheckedInvoker.invoke(transform, "$tmp0", o, "p0", o);
            default:
                return (Result) CheckedInvoker.invoke(transform, "$tmp0", o, "p0", o);
        }
    }
}
