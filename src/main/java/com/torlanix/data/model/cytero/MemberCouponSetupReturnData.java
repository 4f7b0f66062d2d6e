package com.torlanix.data.model.cytero;

/** The web API's reply to collecting a coupon. */
public final class MemberCouponSetupReturnData {
    public String ReturnCode;
    public String message;

    public String getReturnCode() {
        return ReturnCode;
    }
}
