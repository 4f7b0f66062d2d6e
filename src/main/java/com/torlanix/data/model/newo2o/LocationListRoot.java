package com.torlanix.data.model.newo2o;

import java.util.List;

/** The web API's store list: its data holds the stores. */
public final class LocationListRoot {
    public Datum datum;

    public static final class Datum {
        public List<LocationListDataList> lists;
    }
}
