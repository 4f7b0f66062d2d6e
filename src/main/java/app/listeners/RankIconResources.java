/*
 * Holds one named integer identifier in a public static field that is not final.
 */
package app.listeners;

public final class RankIconResources {
    public static int rank_icons = 2130903046;
}
