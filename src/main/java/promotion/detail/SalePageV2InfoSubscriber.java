/*
 * Handles a product detail response for one sale item at a given adapter position. On a success
 * code it either opens the SKU dialog or adds one unit straight to the basket and redraws that
 * row, and analytics record which path ran. Other codes show the sale-page error message.
 */
package promotion.detail;

import androidx.annotation.NonNull;

import app.api.ApiCode;
import config.AppConfig;
import utils.NotificationPermissionChecker;
import app.helper.AnalyticsTracker;
import app.listeners.StringResources;
import app.product.BasketItemViewType;
import itemview.ItemViewType;
import app.product.RemoveSuccessEvent;
import app.promoteitem.PromoteSalePageItem;
import app.rx.SafeSubscriber;

import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;
import com.torlanix.product.sku.ProductSKUDialogFragment;

public final class SalePageV2InfoSubscriber extends SafeSubscriber {

    public final PromoteSalePageAdapterListener parent;
    public final int position;
    public final PromoteSalePageItem item;

    public SalePageV2InfoSubscriber(@NonNull PromoteSalePageAdapterListener parent, int position,
            PromoteSalePageItem item) {
        this.parent = parent;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onNext(Object o) {
        SalePageWrapper dataWrapper = (SalePageWrapper) o;
        PromoteDetailFragment fragment = parent.subscriber.fragment;
        // Loading is dismissed before the return code is checked, so it clears on success and on
        // error alike.
        fragment.dismissLoading();

        // This local shadows the field: from here on, parent is the PromoteSalePageSubscriber, and
        // parent.fragment is the same fragment as above.
        PromoteSalePageSubscriber parent = this.parent.subscriber;
        if (dataWrapper.getSalePageV2InfoReturnCode().equals(ApiCode.API0001.name())) {

            // The chosen type supplies the analytics category and action names for both paths
            // below.
            ItemViewType itemViewType = parent.fragment.basketEnabled ? new BasketItemViewType() : new RemoveSuccessEvent();
            // The dialog opens when the product has SKUs or app config forces it; otherwise the
            // first SKU entry is added directly.
            boolean checkInBasket = dataWrapper.hasSKU() || AppConfig.Companion.alwaysShowSkuDialog();

            if (checkInBasket) {
                // Stores the row position on the fragment before the dialog, tagged "TagSKU", is
                // shown in the child fragment manager.
                fragment.selectedPosition = position;
                ProductSKUDialogFragment.Companion.newInstance(dataWrapper, null, itemViewType, java.util.Collections.emptyList())
                        .show(parent.fragment.getChildFragmentManager(), "TagSKU");
                AnalyticsTracker.AnalyticsTrackerHolder.getInstance()
                        .trackEvent(itemViewType.getEventCategory(fragment.requireContext()), itemViewType.getSkuDialogAction(fragment
                                .requireContext()), String
                                .valueOf(item.salePage.getSalePageId()));
            } else {
                fragment.basketState.isChanged = true;
                // A direct add takes both the SKU id and the price from the first SKU property
                // set, with quantity 1, so that list must not be empty here.
                int skuId = ((SKUPropertySet) dataWrapper.getSKUPropertySetList().get(0)).SaleProductSKUId;
                fragment.basketLayout.addItem(item, fragment.promotionId, skuId, 1, "",
                        ((SKUPropertySet) dataWrapper.getSKUPropertySetList().get(0)).Price);
                fragment.adapter.notifyItemChanged(position);

                AnalyticsTracker.AnalyticsTrackerHolder.getInstance()
                        .trackEvent(itemViewType.getEventCategory(fragment.requireContext()), itemViewType
                                .getAddToCartAction(fragment.requireContext()), String
                                .valueOf(item.salePage.getSalePageId()));
            }
        } else {
            NotificationPermissionChecker
                    .showMessage(parent.fragment.getContext(), parent.fragment.getContext()
                            .getString(StringResources.salepage_error_message));
        }


    }
}
