/*
 * Holds named integer identifiers for animations in public static fields that are not final, so
 * any code can reassign them and they cannot serve as compile-time constants such as switch case
 * labels.
 */
package app.listeners;

public final class AnimResources {
    public static int fade_in = 2130772002;
    public static int fade_out = 2130772003;
    public static int flipin = 2130772004;
    public static int flipin_reverse = 2130772005;
    public static int flipout = 2130772006;
    public static int flipout_reverse = 2130772007;
    public static int none_anim = 2130772016;
    public static int push_up_in = 2130772017;
    public static int push_up_out = 2130772018;
    public static int search_enter_top = 2130772019;
    public static int zoom_in = 2130772024;
}
