package app.coupon.data;

import com.google.android.exoplayer2.CheckedInvoker;
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList;
import com.torlanix.module.coupon.service.CouponRepository.StatusTransform;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a StatusTransform to an RxJava Function. apply throws ClassCastException unless the
 * result is an CyteRoMemberCyteRoStatusList or null.
 */
public final class CyteRoStatusTransformFunction implements Function {

    public final Function1 transform;

    public CyteRoStatusTransformFunction(StatusTransform transform) {
        this.transform = transform;
    }

    @Override
    public final Object apply(Object o) {
        return (CyteRoMemberCyteRoStatusList) CheckedInvoker.invoke(this.transform, "$tmp0", o, "p0", o);
    }
}
