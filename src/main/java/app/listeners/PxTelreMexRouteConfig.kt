package app.listeners

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import outcome.Result
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity

/**
 * Once the welcome fetch is done, the main screen opens (with the link that the app was opened
 * with, if any) and the welcome screen closes.
 */
class PxTelreMexRouteConfig(private val activity: WelcomePageActivity) : (FragmentActivity) -> Unit {
    override fun invoke(host: FragmentActivity) {
        val viewModel = activity.welcomeViewModel
        viewModel.fetchDoneLiveData.observe(activity) {
            if (activity.isFinishing) return@observe
            val intent = Intent(activity, MainActivity::class.java)
            ((viewModel.resultLiveData.value as? Result.Success)?.value as? Uri)?.let { intent.data = it }
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
