package com.torlanix.data.model.cytero;

import com.torlanix.data.model.DateTimeValue;

/** A coupon's detail, as the web API gives it. */
public final class CyteRoDetail {
    public long Id;
    public String Name;
    public String DiscountTypeDef;
    public boolean IsOnline;
    public boolean IsOffline;
    public int SalePageId;
    public long PointCouponId;
    public DateTimeValue EndDateTime;
    public int ExchangePoint;
    public boolean NeedsStoreChoice;
    /** The threshold rule: a minimum spend (or else a minimum count of pieces), on assigned products or all. */
    public boolean IsPriceThreshold;
    public boolean IsAssigned;
    public Integer PieceThreshold;
    public java.math.BigDecimal PriceThreshold;
    /** A shipping coupon's most discount, its kind of discount and the shipping method it covers. */
    public java.math.BigDecimal MaxDiscountLimit;
    public String ShippingDiscountTypeDef;
    public String ShippingMethodText;

    public String getDiscountTypeDef() {
        return DiscountTypeDef;
    }
}
