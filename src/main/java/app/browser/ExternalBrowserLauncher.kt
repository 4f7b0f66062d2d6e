package app.browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.args.AddressBookWebFragmentArgs
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.web.AddressBooksWebViewFragment
import config.AppConfig

/** Opens the shop's member-rights page in the browser. */
object ExternalBrowserLauncher {
    @JvmStatic
    fun getInstance(): ExternalBrowserLauncher = this

    /** Opens the shop's site in the browser. */
    fun launch(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.apiHost))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Opens [url] in the browser, in a task of its own when [newTask]. */
    @JvmStatic
    fun open(context: Context, url: String, newTask: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Readies the launcher before a screen that may send the member to the browser; the system browser needs nothing set up. */
    @JvmStatic
    fun prepare(activity: Activity?) = Unit

    @JvmStatic
    fun launch(activity: Activity?, memberRights: Boolean) {
        activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.apiHost + if (memberRights) "MemberRights" else "")))
    }

    /** Opens the address-book page to add an address, for a result of [requestCode] to [activity]. */
    @JvmStatic
    fun openForResult(requestCode: Int, activity: Activity?) {
        activity ?: return
        val args = AddressBookWebFragmentArgs(AddressBooksWebViewFragment.ActionType.Add.value).toBundle()
        activity.startActivityForResult(
            Intent(activity, ContentFragmentHolderActivity::class.java)
                .putExtras(ContentRedirectActivityArgs(AddressBooksWebViewFragment::class.java.name, args).toBundle()),
            requestCode,
        )
    }
}
