/*
 * Adapts a Kotlin one-argument mapper into an RxJava Function. apply hands the input to the mapper
 * through CheckedInvoker and casts the result to MappedItem.
 */
package mapping;

import com.google.android.exoplayer2.CheckedInvoker;

import io.reactivex.functions.Function;

import itemmodel.MappedItem;

import kotlin.jvm.functions.Function1;

public final class MappingFunction implements Function {

    public final Function1 mapper;

    public MappingFunction(ItemMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object t) {
        // If the mapper returns anything other than a MappedItem, this cast throws
        // ClassCastException.
        return (MappedItem) CheckedInvoker.invoke(mapper, "$tmp0", t, "p0", t);
    }
}
