/*
 * Handles a click on a related work. It first logs a Firebase event built from the work id, fixed
 * resource strings and the sale page id. It then opens the work in an external browser using the
 * work's id and name.
 */
package product.firstscreen;

import app.helper.AnalyticsTracker;

import ixrorix.IxroRixWork;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import kotlin.Lazy;

import navigation.ExternalBrowserLauncher;

import res.R_strings;

import ixrorix.RelatedWorkListener;

public final class FirstScreenRelatedWorkAction implements RelatedWorkListener {

    public final ProductFirstScreenFragment fragment;

    public FirstScreenRelatedWorkAction(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRelatedWorkClick(IxroRixWork work) {
        Lazy trackerLazy = AnalyticsTracker.trackerLazy;
        AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
        // The sale page id is sent as a string. The final argument is passed as null.
        tracker.trackFirebaseEvent(this.fragment.getString(R_strings.fa_staff_board_related),
                work.workId,
                this.fragment.getString(R_strings.fa_board_salepage_related_work),
                this.fragment.getString(R_strings.fa_sale_page),
                String.valueOf(this.fragment.salePageId),
                null);
        // Navigation runs after tracking. It needs the fragment's context, which is null when the
        // fragment is detached.
        ExternalBrowserLauncher.create(work.workId, work.workName).open(this.fragment.getContext());
    }
}
