package storearea

/** The store area picked, by id. */
data class AreaIdEvent(val areaId: Int)

/** The store area picked, by name. */
data class AreaNameEvent(val areaName: String)
