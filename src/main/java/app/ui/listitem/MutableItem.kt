/*
 * A type 6 list entry whose model can be swapped at any time.
 */
package app.ui.listitem

class MutableItem : ListItem<Any?> {
    override val type: Int
        get() = viewType

    var model: Any? = null

    val viewType = 6
}
