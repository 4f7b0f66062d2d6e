package com.torlanix.module.login.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import loginmode.LoginButtonMode

/** A login button: its text comes from its mode. */
open class LoginAppButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    fun setLoginAppMode(mode: LoginButtonMode) {
        text = mode.text
    }
}

class LoginFBBtn @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LoginAppButton(context, attrs)

class SeparatorLine @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

/** The login tip with its two links: member rights and privacy. */
class LinkTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    var memberRightListener: OnClickListener? = null
        private set
    var privacyListener: OnClickListener? = null
        private set

    fun setMemberRightListener(listener: OnClickListener) {
        memberRightListener = listener
    }

    fun setPrivacyListener(listener: OnClickListener) {
        privacyListener = listener
        setOnClickListener(listener)
    }
}

class LoginScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    interface OnScrollChangedListener {
        fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int)
    }

    private var listener: OnScrollChangedListener? = null

    fun setOnScrollListener(listener: OnScrollChangedListener) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.onScrollChanged(l, t, oldl, oldt)
    }
}
