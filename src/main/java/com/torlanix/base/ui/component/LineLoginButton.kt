/*
 * Overrides setOnClickListener to store callers' listeners, so the internal listener set in init
 * is never replaced. The public fields and the delegate are read on every tap, so set them before
 * the first tap.
 */
package com.torlanix.base.ui.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineAuthenticationParams

/**
 * The LINE sign-in button: a click runs the click listener set on it, then LINE's sign-in for
 * [channelId]; the result goes to the login listeners.
 */
class LineLoginButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    var fragment: Fragment? = null
    var channelId: String? = null
    var useLineApp: Boolean = true
    var authenticationParams: LineAuthenticationParams? = null
    private var delegate: LoginDelegate? = null
    private var clickListener: OnClickListener? = null
    private val listeners = ArrayList<LoginListener>()

    init {
        super.setOnClickListener {
            clickListener?.onClick(it)
            // With no delegate set, each tap gets a fresh one from LoginDelegate.Factory.create.
            // The result comes back from the call itself.
            val result = (delegate ?: LoginDelegate.Factory.create()).login(fragment, channelId, useLineApp, authenticationParams)
            // Iterates a copy, so a listener added during a callback does not disturb the loop.
            listeners.toList().forEach { listener -> if (result.isSuccess) listener.onLoginSuccess(result) else listener.onLoginFailure(result) }
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    fun setLoginDelegate(delegate: LoginDelegate) {
        this.delegate = delegate
    }

    fun addLoginListener(listener: LoginListener) {
        listeners.add(listener)
    }
}
