package app.coupon.data;

import com.google.android.exoplayer2.CheckedInvoker;
import com.torlanix.data.model.newo2o.RefundCyteRoExchangePointEnabled;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/** Adapts a Kotlin function to a refund setting to an RxJava Function (mode 0, the one used). */
public final class RefundEnabledTransformFunction implements Function<Object, RefundCyteRoExchangePointEnabled> {

    public final int mode;

    public final Function1 transform;

    public RefundEnabledTransformFunction(Function1 transform, int mode) {
        this.mode = mode;
        this.transform = transform;
    }

    @Override
    public final RefundCyteRoExchangePointEnabled apply(Object o) {
        return (RefundCyteRoExchangePointEnabled) CheckedInvoker.invoke(this.transform, "$tmp0", o, "p0", o);
    }
}
