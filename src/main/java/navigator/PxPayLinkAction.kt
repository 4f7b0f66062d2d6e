package navigator

import action.LinkAction
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.torlanix.px.PXPayNotInstallDialogFragment
import px.PxPayLink

/** Hands over to the PX Pay app; where it is not installed, says so and offers its download. */
class PxPayLinkAction(val link: PxPayLink) : LinkAction() {
    override fun execute(context: Context) {
        val intent = link.intent(context)
        if (intent.resolveActivity(context.packageManager) == null && context is FragmentActivity) {
            PXPayNotInstallDialogFragment().show(context.supportFragmentManager, "pxPayNotInstall")
            return
        }
        context.startActivity(intent)
    }
}
