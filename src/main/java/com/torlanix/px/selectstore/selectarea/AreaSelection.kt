package com.torlanix.px.selectstore.selectarea

/** A store-area choice goes from city down to district. */
class AreaSelection {
    enum class AreaLevel { City, District }
}
