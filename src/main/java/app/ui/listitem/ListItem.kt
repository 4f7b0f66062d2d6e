package app.ui.listitem

/** A row of the category / sale-page list; [type] is its view type. */
interface ListItem<T> : listitem.ListItem {
    val type: Int
}
