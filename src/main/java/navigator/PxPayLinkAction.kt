package navigator

import action.LinkAction
import android.content.Context
import px.PxPayLink

/** Hands over to the PX Pay app. */
class PxPayLinkAction(val link: PxPayLink) : LinkAction() {
    override fun execute(context: Context) {
        context.startActivity(link.intent(context))
    }
}
