package app.coupon.data;

import com.google.android.exoplayer2.CheckedInvoker;
import com.torlanix.data.model.cytero.CyteRoProductList;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import product.ProductListModel;

/**
 * Wraps a Kotlin function as an RxJava Function. The mode, fixed at construction, decides which
 * product model apply casts to.
 */
public final class CyteRoProductTransformFunction implements Function {

    public final int mode;

    public final Function1 transform;

    public CyteRoProductTransformFunction(Function1 transform, int mode) {
        this.mode = mode;
        this.transform = transform;
    }

    @Override
    public final Object apply(Object o) {
        int mode = this.mode;
        Function1 transform = this.transform;
        // mode selects the result type of the mapped value
        switch (mode) {
            // Only mode 0 expects an CyteRoProductList. Every other value expects a
            // ProductListModel, and a wrong type throws ClassCastException.
            case 0:
                return (CyteRoProductList) CheckedInvoker.invoke(transform, "$tmp0", o, "p0", o);
            default:
                return (ProductListModel) CheckedInvoker.invoke(transform, "$tmp0", o, "p0", o);
        }
    }
}
