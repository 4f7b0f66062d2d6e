package model

/** The shop's service being browsed: [app.servicetype.ServicePageType]. */
typealias ServicePageType = app.servicetype.ServicePageType
