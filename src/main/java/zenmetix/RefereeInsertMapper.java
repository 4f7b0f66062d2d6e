/*
 * Adapts a HotSaleRankingRouteConfig, held as a Kotlin Function1, to an RxJava Function. apply
 * casts the result to RefereeInsert, and another type throws ClassCastException.
 */
package zenmetix;

import com.torlanix.data.model.referee.RefereeInsert;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class RefereeInsertMapper implements Function {

    public final Function1 mapper;

    public RefereeInsertMapper(HotSaleRankingRouteConfig mapper) {
        super();
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object value) {
        return (RefereeInsert)this.mapper.invoke(value);
    }
}
