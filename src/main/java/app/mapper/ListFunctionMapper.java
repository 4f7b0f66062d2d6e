/*
 * Adapts a Kotlin one-argument function to an RxJava Function: apply calls it through
 * CheckedInvoker.invoke and casts the result to List, then to R.
 */
package app.mapper;

import com.google.android.exoplayer2.CheckedInvoker;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListFunctionMapper<T, R>
implements Function<T, R>
{
    public final Function1 mapper;

    public ListFunctionMapper(ListConvertFunction function1) {
        mapper = function1;
    }

    @Override
    public final R apply(T t) {
        // The cast to R is unchecked, so a wrong R only fails where the caller uses the result.
        return (R)((List)CheckedInvoker.invoke(mapper, "$tmp0", t, "p0", t));
    }
}
