package com.torlanix.data.model.cytero;

import java.util.List;

/** The web API's reply listing the ids of the coupons the member has collected. */
public final class CollectionIdsRoot {
    public String ReturnCode;
    public List<String> Data;
}
