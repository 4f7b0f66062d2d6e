package px

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.torlanix.R

/** The PX Pay app's entry link, on a pay type when one was chosen. */
class PxPayLink {
    fun intent(context: Context, payType: String? = null): Intent {
        val link = Uri.parse(context.getString(R.string.scheme_pxpay)).let { uri ->
            if (payType == null) uri else uri.buildUpon().appendQueryParameter("payType", payType).build()
        }
        return Intent(Intent.ACTION_VIEW, link).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    companion object {
        const val TYPE_MEMBER_CARD = "membercard"
        const val TYPE_CREDIT_CARD = "creditcard"
    }
}
