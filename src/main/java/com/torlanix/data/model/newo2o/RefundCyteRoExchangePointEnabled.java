package com.torlanix.data.model.newo2o;

/** Whether the shop refunds the points of an exchanged coupon. */
public final class RefundCyteRoExchangePointEnabled {
    public final boolean isEnabled;

    public RefundCyteRoExchangePointEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}
