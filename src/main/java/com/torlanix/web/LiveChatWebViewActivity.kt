package com.torlanix.web

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * The live-chat screen: a web view. It loads no page: the first commit names no chat page
 * (LiveChatClickListener starts it with no extras).
 */
class LiveChatWebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WebView(this))
    }
}
