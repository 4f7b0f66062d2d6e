package com.torlanix.data.model.layout;

/** A home-layout item: its target (type and id) and link. */
public class LayoutTemplateData {
    public TargetInfo targetInfo = new TargetInfo();
    public String link;

    public static class TargetInfo {
        public String targetType;
        public String targetId;
    }
}
