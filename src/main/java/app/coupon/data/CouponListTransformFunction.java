/*
 * Adapts a CouponListMapper, which is a Kotlin Function1, to an RxJava Function whose apply runs
 * the mapper through CheckedInvoker.invoke and returns a List.
 */
package app.coupon.data;

import com.google.android.exoplayer2.CheckedInvoker;
import com.torlanix.module.coupon.service.CouponListMapper;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CouponListTransformFunction implements Function {

    public final Function1 transform;

    public CouponListTransformFunction(CouponListMapper transform) {
        this.transform = transform;
    }

    @Override
    public final Object apply(Object o) {
        // The cast checks only that the result is a List, not its element type. Any other result
        // throws ClassCastException.
        return (List) CheckedInvoker.invoke(this.transform, "$tmp0", o, "p0", o);
    }
}
