/*
 * Exposes style resource ids as static int fields that code reads by name wherever a style id is
 * expected, for example StyleResourceIds.Theme_TorlaNix.
 */
package app.listeners;

/**
 * Style resource ids. A style written with dots in XML appears here with underscores, so
 * Theme.TorlaNix becomes Theme_TorlaNix. Each value must equal the id in the built resource table.
 * Editing one here without rebuilding points at a different style or at none. The fields are
 * non-final statics, so a runtime assignment changes the id for every reader.
 */
public final class StyleResourceIds {
    /**
     * The fields are listed in ascending id order. A new entry must still take its value from the
     * built resource table, not from this sequence.
     */
    public static int Animation = 2131951619;
    public static int BackInStockTabButton = 2131951629;
    public static int CircleShapeAppearance = 2131951894;
    public static int DropDownListView_Torlanix = 2131951906;
    public static int LocationWizard_Coupon_Transparent = 2131951945;
    public static int MainChannelTabText = 2131951946;
    public static int NewOrderRadioButtonStyle = 2131951981;
    /**
     * TorlaNixBottomSheetDialogStyle and TorlaNixBottomSheetDialogStyleAnimation are separate
     * styles with separate ids. Passing one where the other is meant applies the wrong style
     * without any error, since both are plain ints.
     */
    public static int TorlaNixBottomSheetDialogStyle = 2131951982;
    public static int TorlaNixBottomSheetDialogStyleAnimation = 2131951983;
    public static int NoAnimationTheme = 2131951984;
    public static int NonAllCapsText = 2131951985;
    public static int NormalSkuDialogAnimation = 2131951986;
    public static int NyProgressBar = 2131951987;
    public static int OrderRadioButtonStyle = 2131951989;
    public static int PayTypeTitle = 2131951990;
    public static int PopupMenu_Torlanix = 2131952005;
    public static int ProductSalePageContent = 2131952006;
    public static int RadioButtonGen = 2131952012;
    public static int RetailStoreAddressEditText = 2131952013;
    public static int RetailStoreAddressText = 2131952014;
    public static int RetailStorePickupRadioButton = 2131952015;
    public static int RewardGift_Detail_Toptext = 2131952016;
    public static int RewardPointTime = 2131952017;
    public static int RewardPoint_Bottom_Text = 2131952018;
    public static int RewardPoint_Bottom_Total_Point = 2131952019;
    public static int RewardPoint_pic = 2131952020;
    public static int SalePageLargeItemTextStyle = 2131952038;
    public static int SelectStoreViewPager = 2131952039;
    public static int ShareApp_app_name = 2131952090;
    public static int ShareApp_content = 2131952091;
    public static int SlidingTabLayout_Home = 2131952092;
    public static int Theme_TorlaNix = 2131952333;
    public static int TraceTabButton = 2131952437;
    public static int Widget_GifMoviewView = 2131952528;
    /**
     * From here on, the names are already valid identifiers, so each field name matches its style
     * name exactly and needs no dot conversion.
     */
    public static int activityTheme = 2131952791;
    public static int memberpoint_point_style = 2131952803;
    public static int memberpoint_title_style = 2131952804;
    public static int o2oStoreDetailSectionContent = 2131952805;
    public static int o2o_txt_bold_333_15_style = 2131952806;
    public static int o2o_txt_bold_666_15_style = 2131952807;
    public static int o2o_txt_bold_black_18_style = 2131952808;
    public static int o2o_txt_normal_333_13_style = 2131952809;
    public static int o2o_txt_normal_666_12_style = 2131952810;
    public static int product_deliver_pay_item = 2131952811;
    public static int product_deliver_pay_item_desc = 2131952812;
    public static int product_pager_viewpager_indicator_margin = 2131952813;
    public static int referee_location_item = 2131952814;
    public static int referee_location_item_title = 2131952815;
}
