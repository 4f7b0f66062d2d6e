package com.torlanix.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.torlanix.R

/**
 * The offline page's body: the offline image and texts, a reconnect button and a member-barcode
 * button (layout welcome_page_offline).
 */
class WelcomeOfflineView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    @JvmField
    val view: View = this

    /** Run by the page's action button (ui.holder.ClickDispatcher kind 1). */
    var onClickAction: (() -> Unit)? = null

    fun setOnClickReconnectListener(listener: OnClickListener) {
        findViewById<View>(R.id.offline_reconnect).setOnClickListener(listener)
    }

    fun setOnClickMemberBarCodeListener(listener: OnClickListener) {
        findViewById<View>(R.id.offline_member_barcode).setOnClickListener(listener)
    }
}
