package route

import action.LinkAction
import android.app.Activity
import android.content.Context
import android.content.Intent

/** Starts [intent] (a scheme link into the app, or a screen by class). */
class IntentRoute(val type: Int) : LinkAction() {
    var intent: Intent? = null

    override fun execute(context: Context) {
        val intent = intent!!
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
