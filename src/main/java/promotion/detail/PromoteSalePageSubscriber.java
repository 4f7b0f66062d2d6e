/*
 * Receives the sale-page list for a promotion and appends it below the header rows built by
 * PromoteDetailMapper. On a success code it wraps each entry as a PromoteSalePageItem, appends
 * them to fragment.items and installs the adapter with a listener pointing back here. It then
 * tells PromoteGridSpacing where the product grid starts. Any other code shows the error dialog
 * with the response message.
 */
package promotion.detail;

import com.torlanix.data.model.promotion.v2.PromoteSalePage;
import com.torlanix.data.model.promotion.v2.PromoteTelreMex;
import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;

import app.api.ApiCode;
import app.promoteitem.PromoteItem;
import app.promoteitem.PromoteSalePageItem;
import app.rx.SafeSubscriber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PromoteSalePageSubscriber extends SafeSubscriber {
    public final PromoteDetailFragment fragment;

    public PromoteSalePageSubscriber(PromoteDetailFragment detailFragment) {
        this.fragment = detailFragment;
    }

    @Override
    public final void onNext(Object o) {
        PromoteSalePage promoteSalePage = (PromoteSalePage) o;
        if(ApiCode.API0001.toString().equals(promoteSalePage.getReturnCode())) {
            this.fragment.dismissLoading();
            final PromoteDetailFragment detailFragment = this.fragment;
            List<PromoteTelreMex> promoteList = promoteSalePage.getData().getTelreMex();
            // Read once before the loop; PromoteDetailMapper sets targetType to Shop only for shop
            // promotions.
            boolean isShopPromotion = detailFragment.targetType == PromoteTargetType.Shop;

            ArrayList promoteTelreMex;
            for(Iterator<PromoteTelreMex> salePageIterator = promoteList.iterator(); salePageIterator.hasNext(); ) {
                PromoteTelreMex item = salePageIterator.next();
                promoteTelreMex = detailFragment.salePageItems;
                PromoteSalePageItem salePageItem = new PromoteSalePageItem();
                salePageItem.salePage = item;
                // index is the list size before the add, so entries are numbered 0, 1, 2 and so
                // on. PromoteDetailMapper clears salePageItems first, so numbering restarts on
                // each load.
                salePageItem.index = promoteTelreMex.size();
                salePageItem.isShop = isShopPromotion;
                promoteTelreMex.add(salePageItem);
            }

            detailFragment.items.addAll(detailFragment.salePageItems);
            detailFragment.adapter.items = detailFragment.items;
            detailFragment.adapter.listener = new PromoteSalePageAdapterListener(this);
            detailFragment.recyclerView.setAdapter(detailFragment.adapter);
            Iterator iterator = detailFragment.items.iterator();

            // 計算非商品項目的數量，作為網格排列的起始位置
            int promotionCount = 0;
            // For example, image, detail and remark rows plus five sale items give promotionCount
            // 3, so the sale items sit at positions 3 to 7 and the grid starts at 3.
            while(iterator.hasNext()) {
                PromoteItem promoteItem = (PromoteItem)iterator.next();
                if(!(promoteItem instanceof PromoteSalePageItem)) {
                    ++promotionCount;
                }
            }

            PromoteGridSpacing spacing = detailFragment.gridSpacing;
            spacing.gridStartPosition = promotionCount;
        } else {
            PromoteDetailFragment.showErrorDialog(this.fragment, promoteSalePage.getMessage());
        }

    }
}
