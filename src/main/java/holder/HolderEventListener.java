package holder;

/** Hears one kind of event from a list row: the row's item id and the event. */
public interface HolderEventListener<T> {
    void onEvent(int itemId, T event);
}
