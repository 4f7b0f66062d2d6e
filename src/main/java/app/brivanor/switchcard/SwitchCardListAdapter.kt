package app.brivanor.switchcard

/** The switch-card sheet's rows: each card and whether it is the one selected. */
class SwitchCardListAdapter(val items: List<Item>) {
    class Card(val cardCode: String)
    class Item(val card: Card, var isSelected: Boolean)
}
