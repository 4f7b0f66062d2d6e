/*
 * Pairs promotion condition codes, single bits from 1 to 128 with 0 for Unknown, with named
 * constants. toInt returns the stored code, and from maps a code back to a constant.
 */
package app.promotion;

public enum PromotionConditionType {
    Unknown(0),
    ReachQty(4),
    TotalQty(2),
    TotalQtyV2(16),
    TotalPrice(1),
    TotalPriceV2(8),
    CrmMemberTierTotalPrice(32),
    RewardReachPriceWithRatePoint(64),
    RewardReachPriceWithPoint(128);

    private static final int CRM_MEMBERTIER_TOTAL_PRICE = 32;
    private static final int REACH_PRICE_RATE_REWARD_POINT = 64;
    private static final int REACH_PRICE_REWARD_POINT = 128;
    private static final int REACH_QTY = 4;
    private static final int TOTAL_PRICE = 1;
    private static final int TOTAL_PRICE_V2 = 8;
    private static final int TOTAL_QTY = 2;
    private static final int TOTAL_QTY_V2 = 16;
    private static final int UNKNOWN = 0;
    private int mConditionType;

    PromotionConditionType(int i) {
        this.mConditionType = i;
    }

    /**
     * Only 1, 2, 4, 8, 16 and 32 map to their constants. Every other code gives Unknown, including
     * 64, 128 and combined values such as 3, so from(RewardReachPriceWithPoint.toInt()) returns
     * Unknown.
     */
    public static PromotionConditionType from(int i) {
        if (i == 1) {
            return TotalPrice;
        }
        if (i == 2) {
            return TotalQty;
        }
        if (i == 4) {
            return ReachQty;
        }
        if (i == 8) {
            return TotalPriceV2;
        }
        if (i == 16) {
            return TotalQtyV2;
        }
        if (i != 32) {
            return Unknown;
        }
        return CrmMemberTierTotalPrice;
    }

    public int toInt() {
        return this.mConditionType;
    }
}
