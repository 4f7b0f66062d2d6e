package app.listview

/** How a product list shows its items: one large card a row, a two-column grid, or a plain list. */
enum class ListViewType { LARGE, GRID, LIST }
