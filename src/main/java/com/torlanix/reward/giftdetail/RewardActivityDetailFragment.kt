/*
 * Lays out a reward activity's text as a vertical column of plain text rows, one row per argument
 * string present.
 */
package com.torlanix.reward.giftdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/** A reward activity's detail: its name, detail, dates and note, from the "reward.…" arguments. */
class RewardActivityDetailFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no arguments an empty Bundle stands in, so the list below yields no rows instead of
        // failing.
        val args = arguments ?: Bundle()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // Rows follow this key order; a key with no string is dropped, so two present keys
            // give two rows.
            listOf("reward.activity.name", "reward.activity.detail", "reward.activity.date", "reward.exchange.date", "reward.activity.note")
                .mapNotNull { args.getString(it) }
                .forEach { addView(TextView(context).apply { text = it }) }
        }
    }
}
