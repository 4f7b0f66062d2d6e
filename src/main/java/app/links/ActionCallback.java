/*
 * Callback interface with one action that takes no arguments and returns nothing.
 */
package app.links;

public interface ActionCallback {
    void run();
}
