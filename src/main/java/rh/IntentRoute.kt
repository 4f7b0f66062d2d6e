package rh

import android.content.Context
import android.content.Intent
import android.net.Uri

/** A route out of the app: an intent of [action] on [url], with [flags]. */
class IntentRoute(val url: String, val flags: Int, val action: String) {
    /** Starts the intent from [context] ([callback] is not used). */
    fun route(context: Context, callback: Any?) {
        context.startActivity(Intent(action, Uri.parse(url)).addFlags(flags))
    }
}

fun create(url: String, flags: Int, action: String) = IntentRoute(url, flags, action)
