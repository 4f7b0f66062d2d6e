package com.torlanix.px.telremex.data

/** One service's sale-page list of the PX page: its page id and the service's name. */
data class ServicePageWrapper(val serviceId: ServiceId, val serviceName: String) {
    constructor(serviceId: String, serviceName: String) : this(ServiceId(serviceId), serviceName)
}

/** A service's page id. */
data class ServiceId(val value: String)
