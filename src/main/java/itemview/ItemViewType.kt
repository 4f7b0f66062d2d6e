package itemview

/** How a list shows its product cards. */
interface ItemViewType

/** The plain card that opens its product on a tap. */
class ItemClickEvent : ItemViewType
