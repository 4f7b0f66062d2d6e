/*
 * On an item click, sends a tracking event labelled with the item's displayed text, passes the
 * click position to the presenter, then dismisses the toolbox dialog.
 */
package app.jalbevik.listeners

import android.view.View
import android.widget.TextView
import app.helper.DataManager
import app.resources.R
import com.torlanix.jalbevik.view.JalbeVik
import app.jalbevik.model.ToolboxItem

/**
 * [View.OnClickListener] that tracks the item click, notifies the presenter,
 * and dismisses the toolbox dialog.
 */
class ToolboxShareClickListener(
    private val toolbox: JalbeVik,
    private val item: ToolboxItem,
    private val tv: TextView,
    private val position: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val action = item.info.value
        // The label is read from the TextView's current text rather than from the item, so it
        // matches what is shown on screen.
        val label = tv.text.toString()
        val id = item.id
        DataManager.getInstance()
            .sendEventTrackWithId(toolbox.context.getString(R.string.fa_floating_tool), action, label, null, null, id)
        toolbox.presenter.onItemClicked(position)
        toolbox.toolboxDialog.dismiss()
    }
}
