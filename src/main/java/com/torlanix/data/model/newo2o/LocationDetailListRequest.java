package com.torlanix.data.model.newo2o;

import java.util.List;

/** Asks for the details of the given stores. */
public final class LocationDetailListRequest {
    public final int shopId;
    public final List<Integer> locationIdList;

    public LocationDetailListRequest(int shopId, List<Integer> locationIdList) {
        this.shopId = shopId;
        this.locationIdList = locationIdList;
    }
}
