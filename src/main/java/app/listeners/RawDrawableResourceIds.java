/*
 * Holds ids of raw resources as static fields that code reads by name.
 */
package app.listeners;

public final class RawDrawableResourceIds {
    public static int bg_sidebar_card = 2131820545;
    public static int theme_json = 2131820548;
    public static int theme_json_old = 2131820549;
}
