package product.firstscreen;

import activityitem.ActivityDetailItem;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import holder.HolderEventListener;

/**
 * Handles activity detail item events on the product first screen. It passes the clicked item's
 * detail model to the fragment to display, and it ignores the item id.
 */
public final class FirstScreenActivityDetailAction implements HolderEventListener<ActivityDetailItem> {

    public final ProductFirstScreenFragment fragment;

    public FirstScreenActivityDetailAction(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(final int itemId, final ActivityDetailItem detailItem) {
        this.fragment.showActivityDetail(detailItem.detailModel);
    }
}
