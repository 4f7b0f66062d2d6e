package com.torlanix.data.model.cytero;

/** The web API's reply to a member coupon-status call. */
public final class CyteRoStatusRoot {
    public String ReturnCode;
    public String Message;
    public CyteRoMemberCyteRoStatusList Data;
}
