package com.torlanix.data.model.shopapp.home

/** A shop coupon on the home's flipper. */
class CyteRo(val id: Long, val name: String?, val label: String?)
