/*
 * Adapts a MemberInfoTransform, a Kotlin Function1, to an RxJava Function whose apply runs it
 * through CheckedInvoker.invoke and returns a MemberInfo.
 */
package app.coupon.data;

import com.google.android.exoplayer2.CheckedInvoker;

import couponmodel.MemberInfo;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class MemberInfoTransformFunction implements Function {

    public final Function1 transform;

    public MemberInfoTransformFunction(MemberInfoTransform transform) {
        this.transform = transform;
    }

    @Override
    public final Object apply(Object o) {
        // A result of any other type throws ClassCastException here, while null is returned
        // unchanged.
        return (MemberInfo) CheckedInvoker.invoke(this.transform, "$tmp0", o, "p0", o);
    }
}
