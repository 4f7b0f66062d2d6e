package action

import android.content.Context

/** What a link, layout item or push message resolves to: opening a screen or another app. */
abstract class LinkAction {
    abstract fun execute(context: Context)

    /** Runs the action from [context], when there is one. */
    open fun navigate(context: Context?) {
        context?.let { execute(it) }
    }
}
