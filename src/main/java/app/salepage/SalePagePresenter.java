/*
 * Holds sale page state: the loaded wrapper, its regular order, collected messages and
 * subscriptions in a DisposableHolder. It also declares the two listener interfaces that
 * RegularOrderObserver and ReturnCodeObserver call back into.
 */
package app.salepage;

import androidx.annotation.Nullable;

import app.rx.DisposableHolder;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePageRegularOrder;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import java.util.ArrayList;

public final class SalePagePresenter {
    public final DisposableHolder disposables = new DisposableHolder();
    public final ArrayList<String> messages = new ArrayList<>();
    public SalePageRegularOrder regularOrder;
    public SalePageWrapper salePage;

    public interface RegularOrderListener {
        void onEmpty();

        /**
         * The regular order is nullable because RegularOrderObserver passes null whenever the
         * reply's return code is not API0001.
         */
        void onRegularOrderLoaded(SalePageWrapper salePageWrapper, @Nullable SalePageRegularOrder salePageRegularOrder);
    }

    public interface SalePageLoadListener {
        void onComplete(ReturnCode returnCode);

        void onError(String message);

        void onSalePageLoaded(SalePageWrapper salePageWrapper);
    }
}
