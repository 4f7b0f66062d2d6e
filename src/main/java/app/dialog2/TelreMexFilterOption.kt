package app.dialog2

/** A filter option of the legacy coupon list, selected or not. */
class TelreMexFilterOption {
    var isSelected: Boolean = false
}
