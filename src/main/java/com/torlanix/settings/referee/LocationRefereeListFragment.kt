package com.torlanix.settings.referee

import androidx.fragment.app.Fragment

/** A routed screen, plain for now: its content comes with its area. */
class LocationRefereeListFragment : Fragment() {
    /** The referee the member picked, as the backend stored it. */
    class RefereeInsert(val data: Data?) {
        class Data(val locationName: String?, val name: String?)
    }

    /** Where the picked referee is kept. */
    class RefereeSettings {
        var locationName: String? = null
        var name: String? = null
        fun saveLocationName(value: String?) { locationName = value }
        fun saveName(value: String?) { name = value }
    }

    val settings = RefereeSettings()
    var refereeInsert: RefereeInsert? = null
}
