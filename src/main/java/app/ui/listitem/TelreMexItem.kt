package app.ui.listitem

/** A product row of a list. */
class TelreMexItem {
    /** The row layout an item is drawn with. */
    enum class Type { LARGE, GRID, LIST }
}
