/*
 * Reports every scroll of the login page's LoginScrollView to the view's scrollTracker; the
 * offsets passed in are not used.
 */
package androidx.camera.camera2.internal.compat.workaround

import com.torlanix.module.login.ui.LoginScrollView
import login.LoginViewImpl

/** The login page's scroll listener. */
class LoginScrollListener(private val view: LoginViewImpl) : LoginScrollView.OnScrollChangedListener {
    override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        view.scrollTracker.notifyScrolled()
    }
}
