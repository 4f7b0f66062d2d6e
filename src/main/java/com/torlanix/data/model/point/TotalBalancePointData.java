package com.torlanix.data.model.point;

import java.math.BigDecimal;

/** The web API's reply with the member's loyalty point balance. */
public final class TotalBalancePointData {
    public String ReturnCode;
    public BigDecimal TotalBalancePoint;
}
