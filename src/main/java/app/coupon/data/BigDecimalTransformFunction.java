/*
 * Adapts a Kotlin Function1 to an RxJava Function that yields a BigDecimal: apply passes the input
 * and the transform to CheckedInvoker.invoke.
 */
package app.coupon.data;

import com.google.android.exoplayer2.CheckedInvoker;

import io.reactivex.functions.Function;

import java.math.BigDecimal;

import kotlin.jvm.functions.Function1;

public final class BigDecimalTransformFunction implements Function<Object, BigDecimal> {

    public final Function1 transform;

    public BigDecimalTransformFunction(BigDecimalTransform transform) {
        this.transform = transform;
    }

    @Override
    public final BigDecimal apply(Object o) {
        // Any other result type throws ClassCastException at this cast, and a null result is
        // returned as null.
        return (BigDecimal) CheckedInvoker.invoke(this.transform, "$tmp0", o, "p0", o);
    }
}
