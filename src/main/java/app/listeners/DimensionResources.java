/*
 * Holds named integer identifiers for dimensions in public static fields that are not final, so
 * they can be reassigned and are not compile-time constants.
 */
package app.listeners;

public final class DimensionResources {
    public static int button_inset_horizontal_material = 2131165277;
    public static int button_inset_vertical_material = 2131165278;
    public static int button_padding_horizontal_material = 2131165279;
    public static int button_padding_vertical_material = 2131165280;
    public static int control_corner_material = 2131165308;
    public static int control_padding_material = 2131165309;
    public static int icon_layer_inset = 2131165421;
}
