package app.util

import action.LinkAction
import android.content.Context
import android.content.Intent
import android.net.Uri

/** A tel: link: opens the dialer with the number. */
class DeliveryListEvent(val url: String) : LinkAction() {
    override fun execute(context: Context) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
