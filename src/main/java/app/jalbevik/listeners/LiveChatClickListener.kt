package app.jalbevik.listeners

import android.content.Context
import android.content.Intent
import android.view.View
import com.torlanix.web.LiveChatWebViewActivity

/**
 * Starts the live chat web view activity when clicked.
 */
class LiveChatClickListener(
    private val context: Context,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // No extras are attached, so the chat screen starts with its own defaults.
        context.startActivity(Intent(context, LiveChatWebViewActivity::class.java))
    }
}
