/*
 * Maps a SalePageV2Info response to a SalePageWrapper and substitutes the shared EMPTY sentinel
 * when the return code is not API0001's name.
 */
package app.salepage;

import app.api.ApiCode;

import com.torlanix.data.model.salepagev2info.SalePageV2Info;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import io.reactivex.functions.Function;

public final class SalePageWrapMapper implements Function {
    @Override
    public final Object apply(Object o) throws Exception {
        SalePageV2Info salePageV2Info = (SalePageV2Info) o;
        // Downstream code tests for EMPTY by identity, so the sentinel itself must be returned
        // here and not a new wrapper.
        return ApiCode.API0001.name().equals(salePageV2Info.getReturnCode()) ? new SalePageWrapper(salePageV2Info) : SalePageWrapper.EMPTY;
    }
}
