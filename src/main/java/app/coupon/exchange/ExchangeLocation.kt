package app.coupon.exchange

/** The store where an exchanged coupon is taken: its name and outer location code. */
data class ExchangeLocation(val name: String, val outerLocationCode: String)
