package app.coupon.data;

import com.google.android.exoplayer2.CheckedInvoker;
import com.torlanix.data.model.cytero.MemberCouponSetupReturnData;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import org.reactivestreams.Publisher;

/**
 * Wraps a Kotlin function as an RxJava Function. The mode, fixed at construction, decides which
 * result type apply casts to.
 */
public final class MemberCouponSetupTransformFunction implements Function {

    public final int mode;

    public final Function1 transform;

    public MemberCouponSetupTransformFunction(Function1 transform, int mode) {
        this.mode = mode;
        this.transform = transform;
    }

    @Override
    public final Object apply(Object o) {
        int mode = this.mode;
        Function1 transform = this.transform;
        // mode selects the result type of the mapped value
        switch (mode) {
            // Only mode 0 expects MemberCouponSetupReturnData. Every other value expects a Publisher,
            // and a mismatched type throws ClassCastException.
            case 0:
                return (MemberCouponSetupReturnData) CheckedInvoker.invoke(transform, "$tmp0", o, "p0", o);
            default:
                return (Publisher) CheckedInvoker.invoke(transform, "$tmp0", o, "p0", o);
        }
    }
}
