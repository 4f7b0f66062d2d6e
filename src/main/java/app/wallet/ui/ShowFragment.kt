package app.wallet.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Opens [fragment] with [args] over the wallet's content (DialogHelper.showFragment). */
fun FragmentActivity.showFragment(fragment: Fragment, args: Bundle? = null, transactionMode: FragmentTransactionMode, addToBackStack: String? = null) =
    DialogHelper.showFragment(this, fragment, args, transactionMode, addToBackStack)
