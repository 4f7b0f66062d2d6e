package navigation

import android.content.Context
import android.os.Bundle
import com.torlanix.reward.giftdetail.RewardGiftDetailFragment
import navigator.ActivityNavigator

/** Opens the reward pages. */
object RewardNavigation {
    /** Opens a gift's page with the gift's fields and its activity's id; nothing when [context] is null. */
    @JvmStatic
    fun openRewardGiftDetail(context: Context?, giftId: Int, name: String?, imageUrl: String?, barCode: String?, barCodeType: String?, activityId: Int) {
        val navigator = ActivityNavigator.create(RewardGiftDetailFragment::class.java)
        navigator.bundle = Bundle().apply {
            putInt("reward.gift.id", giftId)
            putString("reward.gift.name", name)
            putString("reward.gift.image", imageUrl)
            putString("reward.gift.barcode", barCode)
            putString("reward.gift.barcode.type", barCodeType)
            putInt("reward.activity.id", activityId)
        }
        navigator.start(context)
    }
}
