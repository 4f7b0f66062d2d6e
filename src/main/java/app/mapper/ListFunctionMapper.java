package app.mapper;

import com.google.android.exoplayer2.h2_2;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Adapts the convert function to an Rx Function; every result must be a List, or the cast throws.
 */
public final class ListFunctionMapper<T, R>
implements Function<T, R>
{
    public final Function1 mapper;

    public ListFunctionMapper(ListConvertFunction function1) {
        mapper = function1;
    }

    @Override
    public final R apply(T t) {
        return (R)((List)h2_2.a(mapper, "$tmp0", t, "p0", t));
    }
}
