/*
 * Combines a sale page wrapper and a regular-order reply into one ValuePair, wrapper first, which
 * is the order in which RegularOrderObserver unpacks them.
 */
package app.salepage;

import com.torlanix.data.model.salepage.SalePageRegularOrderReply;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import io.reactivex.functions.BiFunction;

import tuple.ValuePair;

public final class SalePageWrapperPairer implements BiFunction {
    @Override
    public final Object apply(Object salePageWrapper, Object salePageRegularResponse) {
        return new ValuePair<>((SalePageWrapper) salePageWrapper, (SalePageRegularOrderReply) salePageRegularResponse);
    }
}
