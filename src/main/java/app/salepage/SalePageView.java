/*
 * Declares the display operations for a sale page: loading, empty and error states, messages, item
 * counts, add-to-cart, the page itself and its regular order.
 */
package app.salepage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePageRegularOrder;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import java.util.List;

import itemview.ItemViewType;

public interface SalePageView {
    void hideLoading();

    void showAddToCart(@NonNull ItemViewType itemViewType, int count);

    void showCount(int count);

    void showEmpty();

    void showError(ReturnCode returnCode);

    /**
     * Deprecated. It takes a count together with min and max values, while showCount takes only
     * the count.
     */
    @Deprecated
    void showLegacyCount(int count, int min, int max);

    void showLoading();

    void showMessage(@NonNull String message);

    void showRegularOrder(@Nullable SalePageRegularOrder salePageRegularOrder, @NonNull SalePageWrapper salePageWrapper, @NonNull ItemViewType itemViewType, @NonNull List list);

    void showSalePage(SalePageWrapper salePageWrapper, ItemViewType itemViewType);
}
