package com.torlanix.px.selectstore.selectarea

/** The area picker's levels under the name the store listener gives them: [AreaSelection.AreaLevel]. */
class SelectAreaState {
    object Level {
        val Area = AreaSelection.AreaLevel.Area
    }
}
