/*
 * Handles sale page events on the product first screen, but only when the event is enabled.
 * Disabled events are ignored entirely. The view type, mall or store, is chosen from the
 * fragment's isMall flag and supplies the analytics category and action. The event is tracked with
 * the sale page id as its label, then the fragment's productSaleCallback is notified if one is
 * set.
 */
package product.firstscreen;

import app.helper.AnalyticsTracker;

import com.torlanix.product.ProductSaleCallback;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import kotlin.Lazy;

import holder.HolderEventListener;

import itemevent.SalePageEvent;

import itemview.ItemViewType;
import viewtype.MallItemViewType;
import viewtype.StoreItemViewType;

public final class FirstScreenSalePageAction implements HolderEventListener<SalePageEvent> {

    public final ProductFirstScreenFragment fragment;

    public FirstScreenSalePageAction(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(int id, SalePageEvent salePageEvent) {
        if (salePageEvent.enabled) {
            ProductFirstScreenFragment fragment = this.fragment;
            ItemViewType itemViewType;
            if (fragment.isMall) {
                itemViewType = new MallItemViewType();
            } else {
                itemViewType = new StoreItemViewType();
            }
            Lazy trackerLazy = AnalyticsTracker.trackerLazy;
            AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
            // requireContext throws IllegalStateException if the fragment is not attached, and
            // that stops the callback below as well.
            String category = itemViewType.getGaCategory(fragment.requireContext());
            String action = itemViewType.getGaAction(fragment.requireContext());
            // The label is the numeric id as text, for example 12345 becomes "12345".
            String label = String.valueOf(fragment.salePageId);
            tracker.trackEvent(category, action, label);

            // Tracking has already happened by this point, so a missing callback skips only the
            // notification.
            ProductSaleCallback callback = fragment.productSaleCallback;
            if (callback != null) {
                callback.onSalePageEvent();
            }
        }
    }
}
