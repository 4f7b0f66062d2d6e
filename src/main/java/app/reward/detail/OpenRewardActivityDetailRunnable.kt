/*
 * Runnable that logs a reward-point button-press analytics event, then packs the reward activity's
 * id, name, description, note, store list and its activity and exchange dates into a Bundle. It
 * opens RewardActivityDetailFragment through ActivityNavigator from the given fragment's host
 * activity.
 */
package app.reward.detail

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.helper.AnalyticsTracker
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.reward.giftdetail.RewardActivityDetailFragment
import com.torlanix.reward.giftdetail.RewardGiftDetailFragment
import com.torlanix.reward.giftdetail.RewardGiftDetailFragment.RewardActivityDates
import navigator.ActivityNavigator
import resources.R_strings

class OpenRewardActivityDetailRunnable(val fragment: RewardGiftDetailFragment, val data: RewardPointDetailDatum, val date: RewardActivityDates) : Runnable {

    override
    fun run() {
        val tracker = AnalyticsTracker.getInstance()
        tracker.trackEvent(
            fragment.getString(R_strings.ga_category_reward_point),
            fragment.getString(R_strings.ga_action_btn_press),
            fragment.getString(R_strings.ga_label_reward_detail)
        )
        // The activity is read when run executes, not at construction, so it reflects the
        // fragment's attachment at that moment and may be null.
        val activity: FragmentActivity? = fragment.activity
        val bundle = Bundle()
        // These literal keys are the contract with the detail screen, which has to read the same
        // strings.
        bundle.putInt("reward.activity.id", data.id)
        bundle.putString("reward.activity.name", data.name)
        bundle.putString("reward.activity.detail", data.description)
        bundle.putString("reward.activity.date", date.activityDate)
        bundle.putString("reward.exchange.date", date.exchangeDate)
        // putParcelableArrayList requires an ArrayList of Parcelable elements.
        bundle.putParcelableArrayList("reward.store.list", data.rewardPointStoreLists)
        bundle.putString("reward.activity.note", data.note)
        val navigator = ActivityNavigator.create(RewardActivityDetailFragment::class.java)
        // The bundle is assigned before start so the arguments go along with the launch.
        navigator.bundle = bundle
        navigator.start(activity)
    }
}
