package app.infomodule.list

import android.view.View
import launcher.ExternalBrowserLauncher
import listholder.CallbackItemHolder

/** action 0 opens the video of a video view holder; any other action passes the holder's item to the callback. */
class ClickActionListener(
    val action: Int,
    val target: Any,
    val argument: Any
) : View.OnClickListener {
    /**
     * Action and argument types must match: action 0 needs a video holder and a String id,
     * anything else needs a Function1 and a CallbackItemHolder, or the cast throws.
     */
    override fun onClick(v: View?) {
        if (action == 0) {
            val holder = target as InfoModuleVideoViewHolder
            val vid = argument as String
            ExternalBrowserLauncher.openYoutubeVideo(holder.itemView.context, vid)
        } else {
            // Only Function1 is checked at run time, not its parameter types.
            val getDetailAction = target as Function1<Any?, Any?>
            val infoModuleListData = argument as CallbackItemHolder
            getDetailAction.invoke(infoModuleListData.item)
        }
    }
}
