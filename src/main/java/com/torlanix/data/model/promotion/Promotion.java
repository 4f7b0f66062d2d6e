package com.torlanix.data.model.promotion;

import java.util.ArrayList;
import java.util.List;

/** A promotion as the shop's promotion list gives it: its condition and discount types and its targets. */
public final class Promotion {
    public String PromotionConditionType;
    public String PromotionConditionDiscountType;
    public String PromotionTargetType;
    public List<Long> PromotionTargetList = new ArrayList<>();
}
