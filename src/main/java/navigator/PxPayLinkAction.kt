package navigator

import action.LinkAction
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.torlanix.px.PXPayNotInstallDialogFragment
import com.torlanix.px.PXPayTypeDialogFragment
import px.PxPayLink

/**
 * Hands over to the PX Pay app, asking first how to pay; where it is not installed, says so and
 * offers its download.
 */
class PxPayLinkAction(val link: PxPayLink) : LinkAction() {
    override fun execute(context: Context) {
        val intent = link.intent(context)
        val installed = intent.resolveActivity(context.packageManager) != null
        when {
            context !is FragmentActivity -> if (installed) context.startActivity(intent)
            installed -> PXPayTypeDialogFragment().show(context.supportFragmentManager, "pxPayType")
            else -> PXPayNotInstallDialogFragment().show(context.supportFragmentManager, "pxPayNotInstall")
        }
    }
}
