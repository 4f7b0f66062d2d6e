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

    public String getDiscountTypeDef() {
        return DiscountTypeDef;
    }
}
