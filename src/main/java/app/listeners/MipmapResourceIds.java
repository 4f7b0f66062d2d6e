/*
 * Holds the launcher icon's mipmap resource id, read by field name.
 */
package app.listeners;

public final class MipmapResourceIds {
    public static int ic_launcher = 2131689476;
}
