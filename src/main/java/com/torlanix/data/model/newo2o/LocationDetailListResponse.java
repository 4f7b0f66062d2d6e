/*
 * Starts with an empty list, so data is non-null until reassigned.
 */
package com.torlanix.data.model.newo2o;

import java.util.ArrayList;
import java.util.List;

/** The stores' details. */
public final class LocationDetailListResponse {
    public List<LocationListDataList> data = new ArrayList<>();
}
