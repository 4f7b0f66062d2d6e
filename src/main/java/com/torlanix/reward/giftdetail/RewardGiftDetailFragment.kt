package com.torlanix.reward.giftdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.reward.detail.OpenRewardActivityDetailRunnable
import app.reward.detail.OpenRewardGiftDetailRunnable
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.data.model.reward.RewardPointGiftList

/**
 * A reward gift's page: the gift's name (argument "reward.gift.name"), the link to its activity's
 * detail and the activity's other gifts, each opening its own page. The activity ([detail], [dates],
 * [gifts]) is handed in by whoever opens the page; the first commit shows no opener.
 */
class RewardGiftDetailFragment : Fragment() {
    /** When the activity runs and when its gifts are exchanged. */
    class RewardActivityDates(val activityDate: String?, val exchangeDate: String?)

    var detail: RewardPointDetailDatum? = null
    var dates: RewardActivityDates? = null
    var gifts: List<RewardPointGiftList> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(context).apply { text = arguments?.getString("reward.gift.name") })
        val data = detail ?: return root
        root.addView(TextView(context).apply {
            text = data.name
            setOnClickListener { OpenRewardActivityDetailRunnable(this@RewardGiftDetailFragment, data, dates ?: RewardActivityDates(null, null)).run() }
        })
        gifts.forEach { gift ->
            root.addView(TextView(context).apply {
                text = gift.name
                setOnClickListener { OpenRewardGiftDetailRunnable(this@RewardGiftDetailFragment, gift, data).run() }
            })
        }
        return root
    }
}
