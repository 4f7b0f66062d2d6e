/*
 * Holds menu resource ids as static fields that code refers to by name. Each value must equal the
 * id that the build assigned to that menu.
 */
package app.listeners;

public final class MenuResourceIds {
    public static int member_card_manager_menu = 2131623941;
    public static int member_level_menu = 2131623942;
    public static int new_o2o_map_menu = 2131623945;
    public static int notify_menu = 2131623946;
    public static int px_sale_page_list_menu = 2131623948;
    public static int referee_menu = 2131623949;
    public static int setting_menu = 2131623951;
    public static int webview_menu = 2131623953;
}
