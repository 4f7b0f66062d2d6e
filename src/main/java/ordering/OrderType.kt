package ordering

/** A list's sort order: the name the backend takes and the label shown for it. */
interface OrderType {
    val orderType: String
    val resourceId: Int
}
