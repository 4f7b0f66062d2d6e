/*
 * Adapts CouponRepository's StringTransform, a Kotlin Function1, to an RxJava Function whose apply
 * runs it through CheckedInvoker.invoke and returns a String.
 */
package app.coupon.data;

import com.google.android.exoplayer2.CheckedInvoker;
import com.torlanix.module.coupon.service.CouponRepository.StringTransform;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class CouponStringTransformFunction implements Function {

    public final Function1 transform;

    public CouponStringTransformFunction(StringTransform transform) {
        this.transform = transform;
    }

    @Override
    public final Object apply(Object o) {
        // A result that is not a String throws ClassCastException, while null passes the cast.
        return (String) CheckedInvoker.invoke(this.transform, "$tmp0", o, "p0", o);
    }
}
