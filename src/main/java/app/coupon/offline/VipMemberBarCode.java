package app.coupon.offline;

/** The member's barcode as the web API gives it: its code and its type's name. */
public final class VipMemberBarCode {
    public String BarCode;
    public String BarCodeTypeDef;
}
