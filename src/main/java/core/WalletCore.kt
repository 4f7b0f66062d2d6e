package core

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import app.wallet.ui.BaseModel

/** The result of a wallet call that answers with no body. */
class EmptyModel : BaseModel()

/** Where a wallet error came from. */
enum class ErrorSource { Server, Unknown }

/** The add-card page's result ("add.credit.card"): a card was added, so [onSuccess] runs while [fragment] is shown. */
class AddCardResultListener(private val fragment: Fragment, private val onSuccess: () -> Unit) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (fragment.isAdded) onSuccess()
    }
}
