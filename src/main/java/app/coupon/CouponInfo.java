package app.coupon;

import com.torlanix.data.model.cytero.v2.CouponVerificationType;

/** A coupon history entry's coupon: its ids, type and category codes, and how it is checked. */
public final class CouponInfo {
    public long couponId;
    public long shopId;
    public String typeDef;
    public String categoryDef;
    public CouponVerificationType verificationType;
}
