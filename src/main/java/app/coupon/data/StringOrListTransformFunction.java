/*
 * Adapts a Kotlin Function1 to an RxJava Function whose expected result type depends on the int
 * mode set at construction. Mode 0 expects a String, and every other value expects a List.
 */
package app.coupon.data;

import com.google.android.exoplayer2.CheckedInvoker;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StringOrListTransformFunction implements Function {

    public final int mode;

    public final Function1 transform;

    public StringOrListTransformFunction(Function1 transform, int mode) {
        this.mode = mode;
        this.transform = transform;
    }

    @Override
    public final Object apply(Object o) {
        int mode = this.mode;
        Function1 transform = this.transform;
        // mode selects the result type of the mapped value
        switch (mode) {
            // For example, mode 0 with a transform that returns a List throws ClassCastException,
            // and so does mode 2 with one that returns a String. A null result passes either cast.
            case 0:
                return (String) CheckedInvoker.invoke(transform, "$tmp0", o, "p0", o);
            default:
                return (List) CheckedInvoker.invoke(transform, "$tmp0", o, "p0", o);
        }
    }
}
