package px

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.torlanix.R

/** The PX Pay app's entry link. */
class PxPayLink {
    fun intent(context: Context): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.scheme_pxpay))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
