package app.ui.listitem

/** How the category / sale-page list lays out its products. */
class ProductListLayout {
    /** The list's layout modes, as the sale-page list's switch offers them (`TelreMexItem.Type`). */
    enum class TelreMexFilterOption { LARGE, GRID, LIST }
}
