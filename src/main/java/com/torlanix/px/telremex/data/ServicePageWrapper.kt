package com.torlanix.px.telremex.data

/** One service's sale-page list of the PX page: its page id and the service's name. */
data class ServicePageWrapper(val serviceId: String, val serviceName: String)
