package com.torlanix.data.model.newo2o;

/** The web API's reply telling whether exchanged points are refunded. */
public final class RefundEnabledRoot {
    public String ReturnCode;
    public Boolean Data;
}
