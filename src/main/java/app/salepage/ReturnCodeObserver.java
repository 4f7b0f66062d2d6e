/*
 * Reports a ReturnCode to a SalePageLoadListener for one fixed sale page wrapper. Success passes
 * that wrapper on, and any other outcome passes the code's message.
 */
package app.salepage;

import app.api.ApiCode;
import app.rx.SafeSubscriber;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

public final class ReturnCodeObserver extends SafeSubscriber {
    public final SalePagePresenter.SalePageLoadListener listener;

    public final SalePageWrapper wrapper;

    public ReturnCodeObserver(SalePageLoader.LoadCallback loadCallback, SalePageWrapper salePageWrapper) {
        this.listener = loadCallback;
        this.wrapper = salePageWrapper;
    }

    @Override
    public final void onNext(Object o) {
        ReturnCode returnCode = (ReturnCode) o;
        // Success means a non-null code whose ReturnCode field equals API5101's toString(). A null
        // code goes to onError with a null message.
        if (returnCode != null && returnCode.ReturnCode.equals(ApiCode.API5101.toString())) {
            this.listener.onSalePageLoaded(this.wrapper);
        } else {
            this.listener.onError(returnCode == null ? null : returnCode.Message);
        }
        // onComplete runs after either branch and gets the same code, even when it is null.
        this.listener.onComplete(returnCode);
    }
}
