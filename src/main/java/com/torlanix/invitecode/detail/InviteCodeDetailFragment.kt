package com.torlanix.invitecode.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** An invite-code promotion's detail: names the promotion engine id it was opened with. */
class InviteCodeDetailFragment : Fragment() {
    val promotionEngineId: Long
        get() = requireArguments().getLong("com.torlanix.invitecode.detail.InviteCodeDetailFragment.PromotionEngineId")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { text = promotionEngineId.toString() }
}
