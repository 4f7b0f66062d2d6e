/*
 * Adapts a Kotlin function to an RxJava Function, calling it through CheckedInvoker.invoke; a
 * result that isn't MappedData makes the cast throw ClassCastException.
 */
package app.mapper;

import com.google.android.exoplayer2.CheckedInvoker;

import data.MappedData;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class MapperAdapter<T, R>
implements Function<T, R>
{
    public final Function1 mapper;

    public MapperAdapter(DataMappingFunction function1) {
        this.mapper = function1;
    }

    @Override
    public final R apply(T t) {
        return (R)((MappedData)CheckedInvoker.invoke(this.mapper, "$tmp0", t, "p0", t));
    }
}
