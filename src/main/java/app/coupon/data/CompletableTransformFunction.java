/*
 * Adapts a Kotlin Function1 to an RxJava Function that turns each input into a CompletableSource,
 * through CheckedInvoker.invoke with the stored transform.
 */
package app.coupon.data;

import com.google.android.exoplayer2.CheckedInvoker;

import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class CompletableTransformFunction implements Function<Object, CompletableSource> {

    public final Function1 transform;

    public CompletableTransformFunction(CompletableTransform transform) {
        this.transform = transform;
    }

    @Override
    public final CompletableSource apply(Object o) {
        // The cast checks only that the result is a CompletableSource. Anything else throws
        // ClassCastException, and null passes through.
        return (CompletableSource) CheckedInvoker.invoke(this.transform, "$tmp0", o, "p0", o);
    }
}
