/*
 * Runnable that records a gift-detail button-press analytics event, then opens the gift detail
 * screen through RewardNavigation.
 */
package app.reward.detail

import androidx.fragment.app.FragmentActivity
import app.helper.AnalyticsTracker
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.data.model.reward.RewardPointGiftList
import com.torlanix.reward.giftdetail.RewardGiftDetailFragment
import navigation.RewardNavigation
import resources.R_strings

class OpenRewardGiftDetailRunnable(val fragment: RewardGiftDetailFragment, val gift: RewardPointGiftList, val data: RewardPointDetailDatum) : Runnable {

    override
    fun run() {
        val tracker = AnalyticsTracker.getInstance()
        tracker.trackEvent(
            fragment.getString(R_strings.ga_category_reward_point),
            fragment.getString(R_strings.ga_action_btn_press),
            fragment.getString(R_strings.ga_label_reward_gift_detail)
        )
        // The activity is read at run time and may be null. It is passed straight to
        // openRewardGiftDetail.
        val activity: FragmentActivity? = fragment.activity
        // Only the last argument comes from the reward detail data rather than the gift, and the
        // order must match openRewardGiftDetail's parameters.
        RewardNavigation.openRewardGiftDetail(activity, gift.id, gift.name, gift.imageUrl, gift.barCode, gift.barCodeTypeDef, data.id)
    }
}
