/*
 * Custom views for the login screens: a button whose text comes from a LoginButtonMode, a plain
 * subclass of it, a bare separator view, a text view that turns words of its text into links, and
 * a scroll view that forwards each scroll change to one listener.
 */
package com.torlanix.module.login.ui

import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.torlanix.R
import loginmode.LoginButtonMode

/** A login button: its text comes from its mode. */
open class LoginAppButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    fun setLoginAppMode(mode: LoginButtonMode) {
        text = mode.text
    }
}

class LoginFBBtn @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LoginAppButton(context, attrs)

class SeparatorLine @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

/** The login tip with its two links: member rights and privacy, each calling its own listener. */
class LinkTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    /**
     * Set only through the setters below; the same listener is also captured in the link's span.
     */
    var memberRightListener: OnClickListener? = null
        private set
    var privacyListener: OnClickListener? = null
        private set

    fun setMemberRightListener(listener: OnClickListener) {
        memberRightListener = listener
        link(R.string.login_main_link_member_rights, listener)
    }

    fun setPrivacyListener(listener: OnClickListener) {
        privacyListener = listener
        link(R.string.login_main_link_privacy, listener)
    }

    /** Makes the tip's words [words] a link that calls [listener]. */
    private fun link(words: Int, listener: OnClickListener) {
        // SpannableString copies the spans already on its source text, so calling both setters
        // keeps both links, as long as the text is not replaced afterwards.
        val tip = SpannableString(text)
        // indexOf gives -1 when the words are missing from the text, and setSpan then throws; only
        // the first occurrence becomes a link.
        val start = tip.indexOf(context.getString(words))
        tip.setSpan(object : ClickableSpan() { override fun onClick(widget: View) = listener.onClick(widget) }, start, start + context.getString(words).length, 0)
        text = tip
        // Without LinkMovementMethod, taps do not reach a ClickableSpan.
        movementMethod = LinkMovementMethod.getInstance()
    }
}

class LoginScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    interface OnScrollChangedListener {
        fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int)
    }

    /**
     * Holds one listener; setting another replaces it.
     */
    private var listener: OnScrollChangedListener? = null

    fun setOnScrollListener(listener: OnScrollChangedListener) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.onScrollChanged(l, t, oldl, oldt)
    }
}
