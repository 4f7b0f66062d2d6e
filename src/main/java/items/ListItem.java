package items;

/** A row of an item list (adapters.ItemAdapter), handed to the row's action handler on a click. */
public interface ListItem {
}
