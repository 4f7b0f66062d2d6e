package listitem;

/** A row of a list screen (list.ListView); app.ui.listitem.ListItem is one with a view type. */
public interface ListItem {
}
