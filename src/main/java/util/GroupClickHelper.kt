package util

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group

object GroupClickHelper {
    /** Sets [listener] (or none) on every view [group] references. */
    @JvmStatic
    fun setOnClickListener(group: Group, listener: View.OnClickListener?) {
        val parent = group.parent as? ViewGroup ?: return
        group.referencedIds.forEach { parent.findViewById<View>(it)?.setOnClickListener(listener) }
    }
}
