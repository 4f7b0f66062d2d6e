/*
 * A list entry that holds one string and reports type 5.
 */
package app.ui.listitem

class TextItem(val data: String) : ListItem<String> {
    override val type = 5
}
