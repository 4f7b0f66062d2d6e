package app.servicetype

/** The shop's service the member is browsing: the online shop or a retail store. */
enum class ServicePageType { Default, RetailStore }
