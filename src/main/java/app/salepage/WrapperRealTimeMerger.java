/*
 * Merges a sale page wrapper with its real-time data into a new wrapper built from the page info
 * and that data.
 */
package app.salepage;

import com.torlanix.data.model.salepage.SalePageRealTimeData;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import io.reactivex.functions.BiFunction;

public final class WrapperRealTimeMerger implements BiFunction {
    @Override
    public final Object apply(Object o, Object o1) throws Exception {
        SalePageWrapper salePageWrapper = (SalePageWrapper) o;
        SalePageRealTimeData salePageRealTimeData = (SalePageRealTimeData) o1;
        // Either EMPTY sentinel cuts the merge short. An EMPTY wrapper is returned as it is, and
        // EMPTY real-time data leaves the wrapper unchanged.
        return salePageWrapper == SalePageWrapper.EMPTY ? salePageWrapper : salePageRealTimeData == SalePageRealTimeData.EMPTY ? salePageWrapper : new SalePageWrapper(salePageWrapper.getSalePageInfo(), salePageRealTimeData);
    }
}
