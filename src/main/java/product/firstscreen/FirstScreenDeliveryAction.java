/*
 * Shows the delivery information dialog on the product first screen. It dismisses any previous
 * delivery dialog and builds new content bound to the fragment's salePageWrapper. It stores the
 * dialog on the fragment, shows it, and then logs an analytics category/action event for the
 * delivery click.
 */
package product.firstscreen;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import app.helper.AnalyticsTracker;

import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import kotlin.Lazy;

import delivery.DeliveryDialog;
import delivery.DeliveryDialogContent;

import holder.HolderEventListener;

import itemevent.DeliveryEvent;

import res.R_strings;

public final class FirstScreenDeliveryAction implements HolderEventListener<DeliveryEvent> {

    public final ProductFirstScreenFragment fragment;

    public FirstScreenDeliveryAction(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(final int itemId, final DeliveryEvent deliveryEvent) {
        ProductFirstScreenFragment fragment = this.fragment;

        // Uses the same dismiss-then-replace pattern as the activity dialog, so only the newest
        // delivery dialog stays referenced.
        Dialog previousDialog = fragment.deliveryDialog;
        if (previousDialog != null) {
            previousDialog.dismiss();
        }

        FragmentActivity activity = fragment.getActivity();
        SalePageWrapper salePageWrapper = fragment.salePageWrapper;
        DeliveryDialog dialog = new DeliveryDialog(activity);
        DeliveryDialogContent content = new DeliveryDialogContent(activity);
        // The wrapper is assigned before the content is attached and shown. The content reads
        // whatever the fragment held at click time.
        content.salePageWrapper = salePageWrapper;
        dialog.setContentView(content);
        fragment.deliveryDialog = dialog;
        dialog.show();

        Lazy trackerLazy = AnalyticsTracker.trackerLazy;
        AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
        // The analytics strings come from the fragment's context. This runs after the dialog is
        // shown, so tracking never delays the dialog.
        String category = fragment.getContext().getString(R_strings.ga_category_product_page);
        String action = fragment.getContext().getString(R_strings.ga_action_product_page_click_delivery);
        tracker.trackCategoryAction(category, action);
    }
}
