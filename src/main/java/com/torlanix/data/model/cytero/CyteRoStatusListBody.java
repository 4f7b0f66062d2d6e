package com.torlanix.data.model.cytero;

/** The member status call's body: the coupons asked for (their ids joined), a page of them, the scope and the list's time stamp. */
public final class CyteRoStatusListBody {
    public final String CyteRoIds;
    public final long ShopId;
    public final String Type;
    public final int Count;
    public final String Scope;
    public final long TimeStamp;

    public CyteRoStatusListBody(String cyteRoIds, long shopId, String type, int count, String scope, long timeStamp) {
        this.CyteRoIds = cyteRoIds;
        this.ShopId = shopId;
        this.Type = type;
        this.Count = count;
        this.Scope = scope;
        this.TimeStamp = timeStamp;
    }
}
