package privacy

import android.content.Intent
import android.net.Uri
import android.view.View
import config.AppConfig
import login.LoginViewImpl

/** The login tip's privacy link: the shop's privacy page in the browser. */
class PrivacyClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val view = target as LoginViewImpl
        view.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.apiHost + "Privacy")))
    }
}
