package com.torlanix.data.model.cytero;

/** The member's state of one coupon. */
public final class CyteRoMemberCyteRoStatusList {
    public boolean HasNormalCoupon;
    public long MemberCouponId;
    public Integer ExchangeLocationId;
    public String OfflineUseOuterUrl;
    public String OfflineUseOuterCode;
    public String VerificationCode;
    /** When the member may use the coupon (a coupon whose use period starts at collecting). */
    public com.torlanix.data.model.DateTimeValue UsingStartDateTime;
    public com.torlanix.data.model.DateTimeValue UsingEndDateTime;
}
