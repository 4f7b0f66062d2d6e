package com.torlanix.referee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.ui.clicks.SwitchClickListener
import com.torlanix.R

/** The employee's referral code, shown at full brightness (plain for now: the code comes with its area); closing lets the brightness follow the system again. */
class EmployeeReferralCodePopup : DialogFragment() {
    lateinit var closeButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        closeButton = Button(requireContext()).apply {
            setText(R.string.member_barcode_close)
            setOnClickListener(SwitchClickListener(this@EmployeeReferralCodePopup, 5))
        }
        return closeButton
    }

    override fun onStart() {
        super.onStart()
        val window = requireActivity().window
        window.attributes = window.attributes.apply { screenBrightness = 1.0f }
    }

    override fun onStop() {
        super.onStop()
        val window = requireActivity().window
        window.attributes = window.attributes.apply { screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE }
    }
}
