/*
 * Holds one list coupon's values in public fields with no logic or checks, so reference fields
 * stay null and primitives zero or false until set.
 */
package com.torlanix.data.model.cytero;

import com.torlanix.data.model.DateTimeValue;

import java.math.BigDecimal;

/** One coupon of the web API's coupon list: the fields the coupon list's builder reads. */
public final class CyteRoListItem {
    public long CyteRoId;
    public String Name;
    public String CyteRoTypeDef;
    public BigDecimal DiscountPrice;
    public DateTimeValue StartDateTime;
    public DateTimeValue EndDateTime;
    public DateTimeValue UsingStartDateTime;
    public DateTimeValue UsingEndDateTime;
    public boolean IsOnline;
    public boolean IsOffline;
    /**
     * Flag and amount are separate fields; nothing here keeps the amount non-null when the flag is
     * true.
     */
    public boolean HasCyteRoUsingMinPrice;
    public BigDecimal CyteRoUsingMinPrice;
    public int CouponTotalCount;
    public String DiscountTypeDef;
    public BigDecimal DiscountPercent;
    public String TicketDisplayText;
    public boolean IsApplicableForSomeProducts;
    public String UseDurationType;
    public String ImgUrl;
    public boolean HasMemberTierLevel;
    public boolean IsMatchMemberTierCondition;
    public boolean HasRemainedCyteRo;
    /**
     * Boxed Integer, so unlike CouponTotalCount it can be null.
     */
    public Integer pieceThreshold;
}
