package com.google.android.exoplayer2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import route.IntentRoute

/** Not ExoPlayer: the app's helper that makes a scheme-link route from args[0] (the scheme). */
object SchemeRouteFactory {
    @JvmStatic
    fun create(type: Int, args: Array<out Any?>, intent: Intent, category: String, bundle: Bundle): IntentRoute {
        intent.data = Uri.parse(args[0] as String)
        intent.addCategory(category)
        intent.putExtras(bundle)
        return IntentRoute(type).also { it.intent = intent }
    }
}
