/*
 * Provides one shared StateProvider; the private constructor blocks other instances.
 */
package states;

/** The default {@link StateProvider}. */
public final class StateDefaults implements StateProvider {
    public static final StateProvider instance = new StateDefaults();

    private StateDefaults() {
    }
}
