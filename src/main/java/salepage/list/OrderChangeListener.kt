package salepage.list

import ordering.OrderType

/** Told the sort order picked in the order sheet (OrderBottomSheetDialogFragment). */
interface OrderChangeListener {
    fun onOrderChanged(orderBy: OrderType)
}
