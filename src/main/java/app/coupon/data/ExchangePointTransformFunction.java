/*
 * Lets a Kotlin one-argument function, kept in transform, serve where RxJava expects a Function
 * giving an ExchangeResult.
 */
package app.coupon.data;

import com.google.android.exoplayer2.CheckedInvoker;

import couponmodel.ExchangeResult;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/** Adapts a Kotlin function to an ExchangeResult to an RxJava Function. */
public final class ExchangePointTransformFunction implements Function<Object, ExchangeResult> {

    public final Function1 transform;

    public ExchangePointTransformFunction(Function1 transform) {
        this.transform = transform;
    }

    @Override
    public final ExchangeResult apply(Object o) {
        // The result is cast to ExchangeResult, so any other type throws ClassCastException.
        return (ExchangeResult) CheckedInvoker.invoke(this.transform, "$tmp0", o, "p0", o);
    }
}
