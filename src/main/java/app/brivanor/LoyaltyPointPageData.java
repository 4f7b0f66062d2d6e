package app.brivanor;

import com.torlanix.data.model.brivanor.TotalBalancePointData;

import java.util.List;

/**
 * a struct containing the data shown by the loyalty point page
 */
public final class LoyaltyPointPageData {

    public int count;

    public TotalBalancePointData totalBalance;

    public List<CouponProductView> expiryItems;

    public List<ItemClickEvent> transactions;

    /**
     * The no-argument constructor always throws, so use the int constructor, which ignores its
     * argument.
     */
    public LoyaltyPointPageData() {
        throw null;
    }

    public LoyaltyPointPageData(int flags) {
    }
}
