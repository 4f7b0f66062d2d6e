package com.torlanix.data.model.cytero;

/** The web API's reply to exchanging points for a coupon, or to refunding them. */
public final class ExchangePointCouponReturnCode {
    public String ReturnCode;
    public String Message;
    public long cyteRoSlaveId;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }
}
