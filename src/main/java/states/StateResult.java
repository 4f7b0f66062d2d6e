package states;

/** What SwitchMapper's kind 1 function yields. */
public interface StateResult {
}
