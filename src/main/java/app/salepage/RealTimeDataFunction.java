/*
 * Turns a sale page wrapper into a Flowable of that page's real-time data, which is fetched from
 * the API client by the page's id.
 */
package app.salepage;

import common.RxTransformers;

import com.torlanix.base.api.TorlaNixApiClientV2;
import com.torlanix.data.model.salepage.SalePageRealTimeData;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public final class RealTimeDataFunction implements Function {
    @Override
    public final Object apply(Object o) throws Exception {
        SalePageWrapper salePageWrapper = (SalePageWrapper) o;
        // The EMPTY sentinel is compared by identity. For it no request is made, and a single
        // EMPTY real-time value is emitted instead, so the stream still yields one item.
        if (salePageWrapper == SalePageWrapper.EMPTY) {
            return Flowable.just(SalePageRealTimeData.EMPTY);
        }
        return RxTransformers.applyTransformer(TorlaNixApiClientV2.getApiService().getSalePageRealTimeData(salePageWrapper.getSalePageId()), "compose(...)");
    }
}
