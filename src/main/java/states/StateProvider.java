package states;

/** Gives the states that SwitchMapper's kind 1 maps to. */
public interface StateProvider {
}
