/*
 * Starts AuthFieldsTask on the login password presenter's coroutine scope with the list of strings
 * it receives. That scope uses Dispatchers.Main plus the presenter's own job.
 */
package app.login.dialog

import com.torlanix.module.login.password.LoginPasswordFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AuthFieldsInvokeHandler(val fragment: LoginPasswordFragment) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Unchecked cast, so a value that is not a list throws ClassCastException.
        val list = value as List<String>
        val presenter = fragment.mLoginPasswordPresenter
        // The auth field data is handled in the presenter's coroutine scope.
        presenter.coroutineScope.launch(
            block = AuthFieldsTask(false, null, presenter, list) as suspend CoroutineScope.() -> Unit
        )
    }
}
