package com.torlanix.data.model.layout;

/** A home-layout item: its title, picture, target (type and id), link and price. */
public class LayoutTemplateData {
    public TargetInfo targetInfo = new TargetInfo();
    public String link;
    public String title;
    public PicturePath picturePath;
    public java.math.BigDecimal price;

    public static class PicturePath {
        public String fullUrl;
    }

    public static class TargetInfo {
        public String targetType;
        public String targetId;
    }
}
