package shippingarea

/** An area the cart can ship to overseas, as the shipping option sheet lists it. */
data class ShippingArea(val id: Long? = null, val name: String? = null, val sortOrder: Int? = null)
