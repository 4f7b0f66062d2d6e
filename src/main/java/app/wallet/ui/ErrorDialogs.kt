package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.ErrorDialogFragment

/** Shows the wallet's error dialog (ErrorDialogFragment) with [title] and [desc]; its button hands the activity to [positiveListener]. */
fun FragmentActivity.show(title: String? = null, desc: String? = null, positiveListener: ((FragmentActivity) -> Unit)? = null) {
    ErrorDialogFragment().apply {
        titleText = title
        descriptionText = desc
        dialogListener = positiveListener?.let { ActivityCallbackAdapter(it) }
    }.show(supportFragmentManager, "wallet.error")
}
