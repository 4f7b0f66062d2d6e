package com.torlanix.reward.locationwizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import app.listener.ClickHandler
import com.torlanix.R

/**
 * The location wizard's reward-point step (plain for now: its content comes with its area); its
 * button opens the reward-point tab of the point it was given ("rewardPointArg").
 */
class LocationWizardRewardPointFragment : Fragment() {
    val rewardPointArg: String?
        get() = arguments?.getString("rewardPointArg")
    lateinit var rewardPointButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rewardPointButton = Button(requireContext()).apply {
            setText(R.string.location_wizard_reward_point)
            setOnClickListener(ClickHandler(this@LocationWizardRewardPointFragment, 3))
        }
        return rewardPointButton
    }
}
