/*
 * Takes a pair of a sale page wrapper and a regular-order reply and reports it to a
 * RegularOrderListener, either as empty or as a loaded page with an optional regular order.
 */
package app.salepage;

import app.api.ApiCode;
import app.rx.SafeSubscriber;
import tuple.ValuePair;

import com.torlanix.data.model.salepage.SalePageRegularOrder;
import com.torlanix.data.model.salepage.SalePageRegularOrderReply;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

public final class RegularOrderObserver extends SafeSubscriber {
    public final SalePagePresenter.RegularOrderListener listener;

    public RegularOrderObserver(SalePageLoader.RegularOrderCallback regularOrderCallback) {
        this.listener = regularOrderCallback;
    }

    @Override
    public final void onNext(Object o) {
        ValuePair pair = (ValuePair) o;
        SalePageWrapper salePageWrapper = (SalePageWrapper) pair.first;
        SalePageRegularOrderReply salePageRegularResponse = (SalePageRegularOrderReply) pair.second;
        // The order data is kept only when the reply's return code equals the name of API0001, and
        // any other code gives null. The reply is read before the EMPTY check, so the pair's
        // second element must be non-null even when the wrapper is EMPTY.
        SalePageRegularOrder salePageRegularOrder = ApiCode.API0001.name().equals(salePageRegularResponse.getReturnCode()) ? salePageRegularResponse.getData() : null;
        // An EMPTY wrapper, compared by identity, calls onEmpty, and any order data is dropped.
        if (salePageWrapper == SalePageWrapper.EMPTY) {
            this.listener.onEmpty();
        } else {
            this.listener.onRegularOrderLoaded(salePageWrapper, salePageRegularOrder);
        }
    }
}
