package com.torlanix.data.model.cytero;

/** The member's state of one coupon. */
public final class CyteRoMemberCyteRoStatusList {
    public boolean HasNormalCoupon;
    public long MemberCouponId;
    public Integer ExchangeLocationId;
    public String OfflineUseOuterUrl;
    public String OfflineUseOuterCode;
    public String VerificationCode;
}
