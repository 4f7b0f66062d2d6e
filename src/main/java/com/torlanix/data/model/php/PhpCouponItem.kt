package com.torlanix.data.model.php

/** A coupon of the store's coupon list. */
class PhpCouponItem
