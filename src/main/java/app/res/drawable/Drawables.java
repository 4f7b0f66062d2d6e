/*
 * Holds integer ids for drawable resources as public static fields, one per named background,
 * divider or icon, for code elsewhere to pass wherever a drawable id is expected. No field is
 * computed from another; each holds its own literal, so changing one id leaves every other field
 * unchanged.
 */
package app.res.drawable;

/**
 * Drawable resource ids.
 */
public final class Drawables {

	/**
	 * These fields are static but not final, so Java does not treat them as compile-time
	 * constants: they cannot be used as switch case labels, and any code may assign a new value,
	 * which every later reader then sees.
	 */
	public static int bg_add_to_car_active = 2131230839;
	public static int bg_add_to_car_normal = 2131230840;
	public static int bg_coupon_keyin = 2131230862;
	public static int bg_coupon_selecotr_item_alarm = 2131230866;
	public static int bg_line_dash = 2131230901;
	/**
	 * The shopping-cart backgrounds that follow hold consecutive values, but no code here relies
	 * on that ordering.
	 */
	public static int bg_shoppingcart_add_to_cart_btn = 2131231000;
	public static int bg_shoppingcart_checkout_tag = 2131231001;
	public static int bg_shoppingcart_delivery_radio_group = 2131231002;
	public static int bg_shoppingcart_designate_not_selected_button = 2131231003;
	public static int bg_shoppingcart_designate_payment_promotion = 2131231004;
	public static int bg_shoppingcart_designate_payment_promotion_selected = 2131231005;
	public static int bg_shoppingcart_designate_selected_button = 2131231006;
	public static int bg_shoppingcart_input_loyalty_point = 2131231007;
	public static int bg_shoppingcart_preview_product_mask = 2131231008;
	public static int bg_shoppingcart_preview_type_item = 2131231009;
	public static int bg_shoppingcart_regular_purchase_dropdown = 2131231010;
	public static int bg_shoppingcart_regular_purchase_dropdown_disable = 2131231011;
	public static int bg_shoppingcart_regular_purchase_dropdown_enable = 2131231012;
	public static int divider_shoppingcart_delivery = 2131231190;
	public static int ic_icon_coupon_info = 2131231311;
	public static int ic_icon_dropdown_oversea = 2131231316;
	public static int ic_icon_quiz_shoppingcar_grey = 2131231328;
	public static int icon_bank_channel_default = 2131231366;
	public static int icon_bonus_point = 2131231368;
	public static int icon_bonus_point_checked = 2131231369;
	public static int icon_bonus_point_disabled = 2131231370;
	public static int icon_bonus_point_uncheck = 2131231371;
	public static int icon_cart_cytero = 2131231381;
	public static int icon_cart_snowflake = 2131231384;
	/**
	 * Each card brand icon has its own field; nothing here maps a brand to its field, so that
	 * choice is made by the caller.
	 */
	public static int icon_creditcard_brand_ae = 2131231430;
	public static int icon_creditcard_brand_jcb = 2131231431;
	public static int icon_creditcard_brand_master = 2131231432;
	public static int icon_creditcard_brand_union = 2131231433;
	public static int icon_creditcard_brand_visa = 2131231434;
	public static int icon_gift = 2131231468;
	public static int icon_new_checkbox_default = 2131231505;
	public static int icon_new_checkbox_disabled = 2131231506;
	public static int icon_new_checkbox_selected = 2131231507;
	public static int question_icon = 2131231696;
	public static int shipping_bg_radio_detail_tag = 2131231714;
	public static int shipping_bg_radio_is_lowest = 2131231715;
	public static int shoppingcart_display_background = 2131231717;
	public static int shoppingcart_my_salepage_line = 2131231718;
	public static int shoppingcart_promotion_info_background = 2131231719;

}
