package app.layoutchange

import android.view.View

/**
 * Walks up the parents until it finds a host; returns null at the first parent that is neither a
 * host nor a View.
 */
fun View.findLayoutHost(): LayoutChangeHost? = when (val viewParent = this.parent) {
    is LayoutChangeHost -> viewParent
    is View -> viewParent.findLayoutHost()
    else -> null
}

// Runs the change through the host when there is one, otherwise directly.
fun LayoutChangeHost?.dispatchLayoutChange(
    layoutChange: () -> Unit
) {
    if (this != null) {
        runLayoutChange(layoutChange, null, null)
    } else {
        layoutChange()
    }
}
