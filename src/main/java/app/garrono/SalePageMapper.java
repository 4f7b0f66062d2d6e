package app.garrono;

import com.google.android.exoplayer2.h2_2;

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
        // Each item is passed to h2_2.a together with the held function.
        return h2_2.a(this.function, "$tmp0", obj, "p0", obj);
    }
}
