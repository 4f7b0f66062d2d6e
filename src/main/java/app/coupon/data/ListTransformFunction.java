/*
 * Adapts a ListTransform, a Kotlin Function1, to a typed RxJava Function that returns a List of
 * Object, computed through CheckedInvoker.invoke.
 */
package app.coupon.data;

import com.google.android.exoplayer2.CheckedInvoker;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListTransformFunction implements Function<Object, List<Object>> {

    public final Function1 transform;

    public ListTransformFunction(ListTransform transform) {
        this.transform = transform;
    }

    @Override
    public final List<Object> apply(Object o) {
        // This cast is unchecked for the element type. A non-List result throws
        // ClassCastException, while wrong elements pass through silently.
        return (List<Object>) CheckedInvoker.invoke(this.transform, "$tmp0", o, "p0", o);
    }
}
