/*
 * Adapts a VipSettingsExtractor into an RxJava Function. apply passes the input and that extractor
 * to CheckedInvoker.invoke and casts the result to VIPMemberDisplaySettingsData, throwing
 * ClassCastException on any other type.
 */
package app.listeners;

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class VipSettingsMapper implements Function {

    @Override
    public final Object apply(Object obj) {
        return (VIPMemberDisplaySettingsData) com.google.android.exoplayer2.CheckedInvoker.invoke(mapper, "$tmp0", obj, "p0", obj);
    }

    public final Function1 mapper;

    public VipSettingsMapper(VipSettingsExtractor vipSettingsExtractor) {
        this.mapper = vipSettingsExtractor;
    }
}
