/*
 * Adapts a HotSaleRankingTransform, stored as a Kotlin Function1, to an RxJava Function. apply
 * passes the stored function and its input to CheckedInvoker.invoke and casts the result to
 * MappedResult.
 */
package hotsale.ranking;

import app.result.MappedResult;

import com.google.android.exoplayer2.CheckedInvoker;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class HotSaleRankingMapper implements Function {

    public final Function1 mapper;

    public HotSaleRankingMapper(HotSaleRankingTransform mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object p0) {
        return (MappedResult) CheckedInvoker.invoke(this.mapper, "$tmp0", p0, "p0", p0);
    }
}
