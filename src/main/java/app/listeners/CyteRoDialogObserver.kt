/*
 * Reacts to a shop-home dialog event by showing a ShopHomeDialogFragment. It first records when a
 * dialog was last triggered. For each recognised event it then stores the matching preference,
 * builds the dialog texts and icon, and shows the fragment. Every write here uses commit, so the
 * stored state is on disk before the dialog appears. An event that is not recognised returns after
 * only the trigger time is saved. The chosen coupon id, or -1 when there is none, goes to the
 * click listener together with the event and the same manager.
 */
package app.listeners

import android.os.Bundle
import androidx.lifecycle.Observer
import com.torlanix.MainActivity
import com.torlanix.data.model.cytero.CyteRoShopCyteRo
import com.torlanix.data.model.cytero.CyteRoShopCyteRoList
import com.torlanix.views.ShopHomeDialogFragment
import common.GsonProvider
import shophome.CouponTypeParser
import shophome.ShopHomeDialogClickListener
import shophome.ShopHomeDialogEvent
import shophome.ShopHomeDialogManager

class CyteRoDialogObserver(val activity: MainActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // The cast throws ClassCastException if anything other than a ShopHomeDialogEvent is
        // posted.
        val result = value as ShopHomeDialogEvent
        val mainActivity = activity
        val tracker = ShopHomeDialogManager(mainActivity)
        // The trigger time is written before the event type is checked, so it is updated even for
        // events that later return without a dialog.
        tracker.preferences.sharedPreferences.edit().apply {
            putLong("com.ecouponshare.last.trigger", System.currentTimeMillis())
            commit()
        }

        val firstDownloadEvent = result is ShopHomeDialogEvent.FirstDownloadV2
        val editor = tracker.preferences.sharedPreferences.edit()
        // Stays -1 when the event carries no coupon, and the click listener then receives that
        // value as the id.
        var couponId = -1L
        var bigTitle = ""
        val title: String
        val subTitle: String
        val buttonText: String
        val iconResId: Int?
        if (firstDownloadEvent) {
            editor.putBoolean("com.cytero.is.firstdownload.v2.dialog.showed", true)
            editor.commit()
            bigTitle = mainActivity.getString(StringResources.shop_home_cytero_first_download_v2_dialog)
            subTitle = mainActivity.getString(StringResources.shop_home_cytero_first_download_dialog_sub_title_v2)
            buttonText = mainActivity.getString(StringResources.shop_home_cytero_first_download_v2_dialog_login)
            iconResId = MemberCardDrawables.info_gift
            title = ""
        } else if (result is ShopHomeDialogEvent.CyteRoFirstDownload) {
            editor.putBoolean("com.cytero.is.firstdownload.dialog.showed", true)
            editor.commit()

            val coupon = result.coupon
            if (coupon != null) {
                couponId = coupon.Id
            }
            val count = result.count
            // A count above one shows the number of e-coupons; for example, count 3 passes "3"
            // into the string. With a count of one or less the coupon's own title is used, and
            // bigTitle stays empty when there is no coupon.
            if (count > 1) {
                bigTitle = mainActivity.getString(StringResources.shop_home_cytero_first_download_dialog_big_title_ecoupons, count.toString())
            } else if (coupon != null) {
                bigTitle = CouponTypeParser.getTitle(mainActivity, coupon)
            }

            title = mainActivity.getString(StringResources.shop_home_cytero_first_download_dialog_title_v3_coupon)
            subTitle = mainActivity.getString(StringResources.shop_home_cytero_first_download_dialog_sub_title_v2)
            buttonText = mainActivity.getString(StringResources.shop_home_dialog_right_btn)
            iconResId = MemberCardDrawables.info_gift
        } else if (result is ShopHomeDialogEvent.CouponFirstDownload) {
            editor.putBoolean("com.coupon.is.firstdownload.dialog.showed", true)
            editor.commit()

            bigTitle = mainActivity.getString(StringResources.shop_home_cytero_first_download_dialog_big_title_coupon)

            title = mainActivity.getString(StringResources.shop_home_cytero_first_download_dialog_title_v3_coupon)
            subTitle = mainActivity.getString(StringResources.shop_home_cytero_first_download_dialog_sub_title_v2)
            buttonText = mainActivity.getString(StringResources.shop_home_dialog_right_btn)
            val coupon = result.coupon
            if (coupon != null) {
                couponId = coupon.id
            }
            iconResId = MemberCardDrawables.info_gift
        } else if (result is ShopHomeDialogEvent.CyteRoDrawOut) {
            val coupon = result.coupon
            if (coupon != null) {
                // Falls back to a single empty shop entry when nothing was stored yet
                val promotion = tracker.preferences.getPromotionList() ?: CyteRoShopCyteRoList().apply {
                    ShopCyteRoList = arrayListOf(CyteRoShopCyteRo().apply {
                        CyteRoList = ArrayList()
                    })
                }

                val shopCoupons = promotion.ShopCyteRoList
                if (shopCoupons != null) {
                    // The coupon is appended to the list of the first shop entry.
                    shopCoupons[0]?.CyteRoList?.add(coupon)
                }

                // The whole list, including the new coupon, is serialised with Gson and saved back
                // under the promotion key, replacing the earlier value.
                editor.putString("com.ecouponshare.promotion", GsonProvider.gson.toJson(promotion))
                editor.commit()

                bigTitle = CouponTypeParser.getTitle(mainActivity, coupon)
                title = mainActivity.getString(StringResources.shop_home_cytero_draw_out_dialog_title)
                subTitle = mainActivity.getString(StringResources.shop_home_cytero_draw_out_dialog_sub_title)
                buttonText = mainActivity.getString(StringResources.shop_home_dialog_right_btn_draw_out)
                couponId = coupon.Id
                iconResId = MemberCardDrawables.info_reward
            } else {
                // Without a coupon the draw-out dialog is still shown, with empty texts and no
                // image, and with bigTitle and couponId left at their defaults.
                iconResId = null
                title = ""
                subTitle = ""
                buttonText = ""
            }
        } else {
            return
        }

        val dialog = ShopHomeDialogFragment()
        val arguments = Bundle()
        arguments.putString("ShopHomeDialogFragment.BigTittle", bigTitle)
        arguments.putCharSequence("ShopHomeDialogFragment.Tittle", title)
        arguments.putString("ShopHomeDialogFragment.SubTittle", subTitle)
        arguments.putString("ShopHomeDialogFragment.PositiveText", buttonText)
        // The image argument is only put when an icon was chosen.
        if (iconResId != null) arguments.putInt("ShopHomeDialogFragment.IMAGE", iconResId)
        dialog.setArguments(arguments)
        // The listener gets the original event, the same manager whose preferences were just
        // written, and the chosen coupon id.
        dialog.onBtnClickListener = ShopHomeDialogClickListener(result, tracker, couponId)
        dialog.show(mainActivity.getSupportFragmentManager(), "ShopHomeDialog")
    }
}
