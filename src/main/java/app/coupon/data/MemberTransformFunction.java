/*
 * Adapts a MemberTransform, a Kotlin Function1, to an RxJava Function whose apply runs it through
 * CheckedInvoker.invoke and yields a Result.
 */
package app.coupon.data;

import com.google.android.exoplayer2.CheckedInvoker;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import outcome.Result;

public final class MemberTransformFunction implements Function {

    public final Function1 transform;

    public MemberTransformFunction(MemberTransform transform) {
        this.transform = transform;
    }

    @Override
    public final Object apply(Object o) {
        // A result that is not a Result throws ClassCastException, while null passes the cast.
        return (Result) CheckedInvoker.invoke(this.transform, "$tmp0", o, "p0", o);
    }
}
