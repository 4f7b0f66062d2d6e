/*
 * Wraps each SalePageV2Info in a SalePageWrapper and emits it as a one-item Flowable.
 * SalePageWrapper is the type SalePageV2InfoSubscriber.onNext casts its input to.
 */
package promotion.detail;

import com.torlanix.data.model.salepagev2info.SalePageV2Info;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public final class SalePageWrapperMapper implements Function {

    @Override
    public final Object apply(Object o) throws Exception {
        SalePageV2Info dataRoot = (SalePageV2Info)o;
        return Flowable.just(new SalePageWrapper(dataRoot));
    }
}
