/*
 * Sends a click to one of four handlers, chosen by the integer type, and casts target and data to
 * the types that branch expects. Type 0 passes a banner material to a column holder's link
 * listener, and type 1 reports the selected switch card. Type 2 opens the shopping-cart store list
 * through a scheme route, and every other value is treated as a member-grade coupon click. A type
 * that does not match its target or data throws ClassCastException on click, not at construction.
 */
package app.cms2

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.base.R
import app.cms.CmsAdapter
import app.coupon.MemberGradeCouponViewHolder
import app.coupon.MemberGradeCouponWrapper
import app.brivanor.switchcard.SwitchCardListAdapter
import app.navigator.NavigatorResources
import route.IntentRoute
import app.shoppingcart.StoreListEntryView
import com.google.android.exoplayer2.SchemeRouteFactory
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.brivanor.v2.loyaltypoint.switchcard.SwitchCardBottomSheet
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.StoreListType

internal class CmsActionClickListener(
    private val type: Int,
    private val target: Any,
    private val data: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val vh = target as ColumnsTwoViewHolder
                val item = data as CmsBannerMaterial

                (vh.itemClickListener as CmsAdapter.OnCmsLinkClickListener).onClick(item)
            }
            1 -> {
                val switchCardBottomSheet = target as SwitchCardBottomSheet
                val switchCardInformation = data as SwitchCardListAdapter

                // first throws NoSuchElementException if no item is selected, and the call is
                // skipped when onCardSwitched is null.
                switchCardBottomSheet.onCardSwitched?.invoke(
                    switchCardInformation.items.first { it.isSelected }.card
                )
            }
            2 -> {
                val storeListView = target as StoreListEntryView
                val storeListType = data as StoreListType

                val context = storeListView.context
                val value = storeListType.value
                val bundle = Bundle()
                // The store list type goes into the bundle as an Int under this key, and the
                // bundle is handed to the route factory.
                bundle.putInt(
                    "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartStoreListArgumentProvider.type",
                    value
                )
                val args = arrayOf<Any>(
                    NavigatorResources.resources.getString(R.string.scheme_shoppingcart_store_list)
                )
                val intent = Intent("android.intent.action.VIEW")
                val navigator = SchemeRouteFactory.create(
                    IntentRoute.DEFAULT_TYPE,
                    args,
                    intent,
                    "android.intent.category.DEFAULT",
                    bundle
                )
                // The same intent is assigned to the navigator before execute runs with the store
                // list view's context.
                navigator.intent = intent
                navigator.execute(context)
            }
            else -> {
                val memberGradeCouponViewHolder = target as MemberGradeCouponViewHolder

                val item = data as MemberGradeCouponWrapper

                memberGradeCouponViewHolder.listener.onCouponClick(item.coupon)
            }
        }
    }
}
