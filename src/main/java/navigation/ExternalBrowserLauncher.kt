package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.o2oshop.dotNet.CustomMapFragment
import navigator.ActivityNavigator

/** Opens the screens that show places outside the app's pages. */
object ExternalBrowserLauncher {
    /** Opens the map on [locations]; [shopType] is a CustomMapFragment.ShopType description. */
    @JvmStatic
    fun launchMap(activity: Activity?, locations: ArrayList<LocationListDataList>, shopType: String) {
        activity ?: return
        ActivityNavigator.forFragment(CustomMapFragment::class.java).apply {
            extras = Bundle().apply {
                putSerializable(CustomMapFragment.ARG_LOCATIONS, locations)
                putString(CustomMapFragment.ARG_SHOP_TYPE, shopType)
            }
        }.execute(activity)
    }

    /** Opens a video's page ([link]) in the app that shows it, or the browser. */
    @JvmStatic
    fun openVideo(activity: Activity, link: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    /** Opens the picture at [position] of [imageUrls] full size (for a result when [requestCode] is not negative). */
    @JvmStatic
    fun openImageViewer(activity: Activity, imageUrls: ArrayList<String>, position: Int, requestCode: Int) {
        val url = imageUrls.getOrNull(position) ?: return
        val intent = Intent(activity, com.torlanix.module.coupon.ui.LargePictureActivity::class.java).putExtra("url", url)
        if (requestCode >= 0) activity.startActivityForResult(intent, requestCode) else activity.startActivity(intent)
    }

    /** A staff-board work's page ([workId], named [workName]) on the shop's site. */
    @JvmStatic
    fun create(workId: String, workName: String): WorkPage = WorkPage(workId, workName)

    class WorkPage(val workId: String, val workName: String) {
        /** Opens the page in the browser, when there is a [context]. */
        fun open(context: Context?) {
            val url = "https://${config.AppConfig.getDefaultHost()}/StaffBoard/Work/$workId"
            context?.let { launcher.ExternalBrowserLauncher.webRoute(url, true).execute(it) }
        }
    }
}
