package com.torlanix.data.model.shoppingcart

/** The answer to an add-to-cart call: "API5101" when the product went into the cart. */
class AddToShoppingCartResponse(val ReturnCode: String, val Message: String)
