package com.torlanix.settings.referee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.listeners2.ActionClickListener
import app.livedata.once.SingleLiveEvent
import com.torlanix.R

/**
 * A routed screen, plain for now: its content comes with its area. Its nearby button checks that
 * the location service is on before the list by location is asked for.
 */
class LocationRefereeListFragment : Fragment() {
    /** Where the picked referee is kept. */
    class RefereeSettings {
        var locationName: String? = null
        var name: String? = null
        fun saveLocationName(value: String?) { locationName = value }
        fun saveName(value: String?) { name = value }
    }

    val settings = RefereeSettings()
    /** The referee the member picked, as the backend stored it. */
    var refereeInsert: com.torlanix.data.model.referee.RefereeInsert? = null

    /** One-off: the location service is on, so the referees near the member can be listed. */
    val locationServiceReady = SingleLiveEvent<Unit>()
    lateinit var nearbyButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        nearbyButton = Button(requireContext()).apply {
            setText(R.string.referee_location_nearby)
            setOnClickListener(ActionClickListener(this@LocationRefereeListFragment, 3))
        }
        return LinearLayout(requireContext()).apply { addView(nearbyButton) }
    }

    fun onLocationServiceEnabled() {
        locationServiceReady.setValue(Unit)
    }
}
