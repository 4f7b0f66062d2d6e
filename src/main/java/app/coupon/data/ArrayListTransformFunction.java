/*
 * Adapts a Kotlin Function1 to an RxJava Function: apply hands the input and the stored transform
 * to CheckedInvoker.invoke and casts the result to ArrayList.
 */
package app.coupon.data;

import com.google.android.exoplayer2.CheckedInvoker;

import io.reactivex.functions.Function;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ArrayListTransformFunction implements Function {

    public final Function1 transform;

    public ArrayListTransformFunction(ArrayListTransform transform) {
        this.transform = transform;
    }

    @Override
    public final Object apply(Object o) {
        // A result that is not an ArrayList throws ClassCastException, while null passes the cast.
        return (ArrayList) CheckedInvoker.invoke(this.transform, "$tmp0", o, "p0", o);
    }
}
