package linkitem

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.photoedit.listener.ViewClickDispatcher

/** A row showing a link's title; a tap opens the link (ViewClickDispatcher 1). */
class LinkItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    class LinkItem(val title: String, val link: String)

    var data = LinkItem("", "")
        set(value) {
            field = value
            text = value.title
        }

    init {
        setOnClickListener(ViewClickDispatcher(this, 1))
    }
}
