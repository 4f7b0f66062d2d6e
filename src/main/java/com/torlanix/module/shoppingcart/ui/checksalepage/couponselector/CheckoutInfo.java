package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector;

import app.checkout.CheckoutEvent;
import java.util.HashMap;

/** The coupon choices of the checkout in progress, and what the checkout page does next. */
public final class CheckoutInfo {
    public long selectedCouponId;
    public long selectedShippingCouponId;
    public HashMap<Long, Boolean> couponCheckedMap = new HashMap<>();
    public CheckoutEvent.Type calculateType;

    public void setSelectedCouponId(long id) {
        selectedCouponId = id;
    }

    public void setSelectedShippingCouponId(long id) {
        selectedShippingCouponId = id;
    }

    public void setCouponCheckedMap(HashMap<Long, Boolean> map) {
        couponCheckedMap = map;
    }

    public void setCalculateType(CheckoutEvent.Type type) {
        calculateType = type;
    }
}
