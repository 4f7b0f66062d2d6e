package app.wallet.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Opens [fragment] with [args] over the wallet's content (DialogHelper.showFragment). */
fun FragmentActivity.showFragment(fragment: Fragment, args: Bundle? = null, transactionMode: FragmentTransactionMode, addToBackStack: String? = null) =
    DialogHelper.showFragment(this, fragment, args, transactionMode, addToBackStack)

/** [showFragment] under the names the add-card action and the settings entry use ([tag] names the back-stack entry). */
fun FragmentActivity.navigateTo(fragment: Fragment, args: Bundle? = null, mode: FragmentTransactionMode, tag: String? = null) =
    showFragment(fragment, args, mode, tag)
