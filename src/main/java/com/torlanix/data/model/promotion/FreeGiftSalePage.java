package com.torlanix.data.model.promotion;

/** The web API's reply telling whether a sale page is a gift page. */
public final class FreeGiftSalePage {
    public String ReturnCode;
    public FreeGiftSalePageData Data;

    public static final class FreeGiftSalePageData {
        public String ShortDescription;
    }
}
