package com.torlanix.data.model.cytero;

/** The member's state of one coupon. */
public final class CyteRoMemberCyteRoStatusList {
    public boolean HasNormalCoupon;
    /** The coupon, the member's copy of it, and where and how an exchanged one is used. */
    public long CyteRoId;
    public long CyteRoSlaveId;
    public boolean IsExchangeLocation;
    public String CyteRoSlaveExchangeChannelType;
    public long MemberCouponId;
    public Integer ExchangeLocationId;
    public String OfflineUseOuterUrl;
    public String OfflineUseOuterCode;
    public String VerificationCode;
    /** When the member may use the coupon (a coupon whose use period starts at collecting). */
    public com.torlanix.data.model.DateTimeValue UsingStartDateTime;
    public com.torlanix.data.model.DateTimeValue UsingEndDateTime;
}
