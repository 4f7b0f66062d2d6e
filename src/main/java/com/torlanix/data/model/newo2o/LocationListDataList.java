package com.torlanix.data.model.newo2o;

/** A store (location) of the shop. */
public final class LocationListDataList implements java.io.Serializable {
    public String name;
    public String outerLocationCode;
}
