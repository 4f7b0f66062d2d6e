package com.torlanix.px.selectstore.selectarea

/** A store-area choice goes from area down through city to district. */
class AreaSelection {
    enum class AreaLevel { Area, City, District }
}
