/*
 * Lists the two sort choices, Newest and ComingToEnd; Newest has ordinal 0.
 */
package app.promotion;

public enum SortOrder {
    Newest,
    ComingToEnd
}
