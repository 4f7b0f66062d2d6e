package navigation

/** The routing category of the member's account pages (orders and the like). */
object AccountRoutingCategory
