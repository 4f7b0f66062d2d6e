package login

import action.LinkAction
import android.content.Context

/** Runs a link's action from [context], when there is one. */
fun LinkAction.navigate(context: Context?) {
    context?.let { execute(it) }
}
