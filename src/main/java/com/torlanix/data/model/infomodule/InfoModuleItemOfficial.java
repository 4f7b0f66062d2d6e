package com.torlanix.data.model.infomodule;

/** An official content (article, video, album) of the shop: its kind, id, title and picture. */
public final class InfoModuleItemOfficial {
    public String InfoModuleTypeDesc;
    public int ModuleId;
    public String Title;
    public String PicUrl;
}
