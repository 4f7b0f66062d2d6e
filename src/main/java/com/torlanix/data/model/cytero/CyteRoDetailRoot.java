package com.torlanix.data.model.cytero;

/** The web API's reply to a coupon-detail call. */
public final class CyteRoDetailRoot {
    public String ReturnCode;
    public String Message;
    public CyteRoDetail Data;
}
