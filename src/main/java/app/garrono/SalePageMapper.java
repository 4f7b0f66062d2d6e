package app.garrono;

import com.google.android.exoplayer2.CheckedInvoker;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class SalePageMapper implements Function {
    public final Function1 function;

    /**
     * Wraps a Kotlin Function1 so it can be used as an RxJava Function.
     */
    public SalePageMapper(SalePageMapFunction function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // Each item is passed to CheckedInvoker.invoke together with the held function.
        return CheckedInvoker.invoke(this.function, "$tmp0", obj, "p0", obj);
    }
}
