/*
 * Adapts a ListMapping, a Kotlin Function1, to an RxJava Function whose apply runs it through
 * CheckedInvoker.invoke and returns the result as a List.
 */
package app.coupon.data;

import com.google.android.exoplayer2.CheckedInvoker;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListMappingFunction implements Function {

    public final Function1 transform;

    public ListMappingFunction(ListMapping transform) {
        this.transform = transform;
    }

    @Override
    public final Object apply(Object o) {
        // Only the List type is checked, not the element type. Any other result throws
        // ClassCastException.
        return (List) CheckedInvoker.invoke(this.transform, "$tmp0", o, "p0", o);
    }
}
