/*
 * Wraps one private preferences file and turns its JSON-stored promotion list back into an object
 * through the shared Gson instance.
 */
package shophome

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.data.model.cytero.CyteRoShopCyteRoList
import common.GsonProvider

/** The shop-home dialogs' store: which were shown, and the member's drawn e-coupons. */
class ShopHomeDialogManager(context: Context) {
    /**
     * ShopHomeDialogClickListener writes the last-seen coupon id into this same file.
     */
    val preferences = Preferences(context.getSharedPreferences("com.ecouponshare", Context.MODE_PRIVATE))

    class Preferences(val sharedPreferences: SharedPreferences) {
        // Returns null when the key was never written.
        fun getPromotionList(): CyteRoShopCyteRoList? =
            sharedPreferences.getString("com.ecouponshare.promotion", null)
                ?.let { GsonProvider.gson.fromJson(it, CyteRoShopCyteRoList::class.java) }
    }
}
