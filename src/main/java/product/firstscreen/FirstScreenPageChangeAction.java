/*
 * Handles page-change events on the product first screen. It asks the fragment's page host to show
 * the second screen, then logs an analytics event with a category, an action and a label.
 */
package product.firstscreen;

import app.helper.AnalyticsTracker;

import com.torlanix.product.ProductPageHost;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import kotlin.Lazy;

import holder.HolderEventListener;

import itemevent.PageChangeEvent;

import res.R_strings;

public final class FirstScreenPageChangeAction implements HolderEventListener<PageChangeEvent> {

    public final ProductFirstScreenFragment fragment;

    public FirstScreenPageChangeAction(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(int id, PageChangeEvent pageChangeEvent) {
        ProductFirstScreenFragment fragment = this.fragment;
        ProductPageHost host = fragment.productPageHost;
        // With no host set, nothing happens at all, and that includes the tracking.
        if (host != null) {
            host.showSecondScreen();

            Lazy trackerLazy = AnalyticsTracker.trackerLazy;
            AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
            String category = fragment.getContext().getString(R_strings.ga_category_product_page);
            String action = fragment.getContext().getString(R_strings.ga_action_product_page_page_change);
            String label = fragment.getContext().getString(R_strings.ga_label_product_page_page_change_click_to_second);
            tracker.trackEvent(category, action, label);
        }
    }
}
