/*
 * Adapts an AppEnableStatusMapper into an RxJava Function. apply passes the input and that mapper
 * to CheckedInvoker.invoke and casts the result to ShopStatus.
 */
package app.listeners;

import com.torlanix.data.model.shopapp.ShopStatus;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ShopStatusMapper implements Function {

    @Override
    public final Object apply(Object obj) {
        return (ShopStatus) com.google.android.exoplayer2.CheckedInvoker.invoke(mapper, "$tmp0", obj, "p0", obj);
    }

    public final Function1 mapper;

    public ShopStatusMapper(AppEnableStatusMapper appEnableStatusMapper) {
        this.mapper = appEnableStatusMapper;
    }
}
