/*
 * Adapts a VipSettingsTransform, a Kotlin Function1, to an RxJava Function whose apply runs it
 * through CheckedInvoker.invoke and yields the VIP member display settings.
 */
package app.coupon.data;

import com.google.android.exoplayer2.CheckedInvoker;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class VipSettingsTransformFunction implements Function {

    public final Function1 transform;

    public VipSettingsTransformFunction(VipSettingsTransform transform) {
        this.transform = transform;
    }

    @Override
    public final Object apply(Object o) {
        // A result that is not a VIPMemberDisplaySettingsData throws ClassCastException, and a
        // null result is returned as null.
        return (VIPMemberDisplaySettingsData) CheckedInvoker.invoke(this.transform, "$tmp0", o, "p0", o);
    }
}
