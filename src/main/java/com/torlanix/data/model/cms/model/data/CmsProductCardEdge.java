package com.torlanix.data.model.cms.model.data;

/** A CMS product card's image edge: its height over its width. */
public class CmsProductCardEdge {
    private final double heightWidthRatio;

    public CmsProductCardEdge(double heightWidthRatio) {
        this.heightWidthRatio = heightWidthRatio;
    }

    public double getHeightWidthRatio() {
        return heightWidthRatio;
    }
}
