package com.torlanix.px.selectstore.selectarea

import androidx.fragment.app.Fragment

/** The store-area picker (plain for now: its content comes with the store selection). */
class SelectAreaFragment : Fragment() {
    var areaLevel = AreaSelection.AreaLevel.City
        private set

    /** Goes back to choosing at [level]. */
    fun selectArea(level: AreaSelection.AreaLevel) {
        areaLevel = level
    }

    fun switchLevel(level: AreaSelection.AreaLevel) = selectArea(level)
}
