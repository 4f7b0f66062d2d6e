package widget

import android.content.Context
import android.widget.FrameLayout

/** An item view that runs its click action when its action is clicked. */
class ClickableItemView(context: Context) : FrameLayout(context) {
    var onItemClick: (() -> Unit)? = null
}
