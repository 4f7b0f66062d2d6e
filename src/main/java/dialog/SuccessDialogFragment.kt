package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garravio.sdk.wallet.PasscodeStateHolder
import com.torlanix.R

/** The wallet's success dialog: the holder's title (else "top-up succeeded") and lines; OK runs its listener. */
class SuccessDialogFragment : DialogFragment() {
    var content: PasscodeStateHolder? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val lines = content
        return AlertDialog.Builder(requireContext())
            .setTitle(lines?.title?.ifEmpty { null } ?: getString(R.string.stored_value_success))
            .setMessage(listOfNotNull(lines?.subtitle, lines?.firstLine, lines?.secondLine, lines?.extra).filter { it.isNotEmpty() }.joinToString("\n"))
            .setPositiveButton(android.R.string.ok) { _, _ -> lines?.listener?.invoke() }
            .create()
    }

    companion object {
        fun show(content: PasscodeStateHolder, manager: FragmentManager, tag: String) =
            SuccessDialogFragment().also { it.content = content }.show(manager, tag)
    }
}
