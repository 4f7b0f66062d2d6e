/*
 * Turns one View.OnClickListener into a switch over several click targets, where the integer kind
 * decides how target is cast and which action runs. Kind 0 forwards an item view click to the
 * adapter's item listener. Kinds 1 to 4 call a view callback, a view-model action, a back press or
 * a plain lambda. Kind 5 tracks the selected store and launches its action, and any other kind
 * backs out of an installment fragment. Whoever creates the listener must pair each kind with the
 * matching target type.
 */
package ui.holder

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import com.torlanix.main.WelcomeOfflineView
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity
import com.torlanix.px.selectstore.pickupmap.RetailStorePickupMap
import com.garravio.sdk.wallet.InstallmentFragment
import kotlinx.coroutines.launch
import storepickup.StoreWrapperAction

/**
 * 點擊事件派發類，負責將不同元件的點擊事件分發到對應方法中。
 */
internal class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // kind 決定 target 的實際類型，必須與建立時傳入的 target 對應，
        // 否則會因 when 分支錯位導致非預期的類型轉換崩潰。
        when (kind) {
            0 -> {
                val holder = target as ItemViewHolder<*>
                val listener = holder.listener
                if (listener != null) {
                    // absoluteAdapterPosition is NO_POSITION while the holder has no adapter
                    // position, for example during removal, so the click is dropped rather than
                    // indexing items with -1.
                    val position = holder.absoluteAdapterPosition
                    val clickListener =
                        listener as ItemAdapter<*, *>.ClickListener<ItemViewHolder<*>>
                    val outer = clickListener.outer
                    if (position != RecyclerView.NO_POSITION) {
                        outer.listener.onItemClick(position, outer.items[position])
                    }
                }
            }
            1 -> {
                val offlineView = target as WelcomeOfflineView
                offlineView.onClickAction?.invoke()
            }
            2 -> (target as ForgetMemberCardFragment).viewModel.onActionClick()
            3 -> (target as PromotionDetailInfoActivity).onBackPressed()
            4 -> (target as (View) -> Unit).invoke(view)
            5 -> {
                val map = target as RetailStorePickupMap
                val viewModel = map.viewModel
                val context = map.context
                // Nothing happens without a selected store; without a context only the analytics
                // step is skipped, and the store action still launches.
                viewModel.getSelectedStore()?.let { wrapper ->
                    context?.let {
                        val tracker = AnalyticsTracker.getInstance(it)
                        tracker.setSource("RetailStorePickup")
                        tracker.setStoreId(wrapper.storeId)
                        tracker.setStoreName(wrapper.storeName)
                        tracker.setStoreType(wrapper.storeType)
                    }
                    viewModel.viewModelScope.launch(block = StoreWrapperAction(viewModel, wrapper))
                }
            }
            else -> {
                val fragment = target as InstallmentFragment
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
