package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garravio.sdk.wallet.PasscodeStateHolder
import com.torlanix.R

/** The wallet's success dialog: the holder's title (else "top-up succeeded") and lines; OK runs its listener. */
class SuccessDialogFragment : DialogFragment() {
    var content: PasscodeStateHolder? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val lines = content
        // The texts are kept in the arguments, so a recreated dialog shows them again.
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title")?.ifEmpty { null } ?: getString(R.string.stored_value_success))
            .setMessage(args.getString("message"))
            // A recreated dialog has no holder, nor its listener (the wallet page's back press): OK goes back here.
            .setPositiveButton(android.R.string.ok) { _, _ -> if (lines != null) lines.listener?.invoke() else requireActivity().onBackPressedDispatcher.onBackPressed() }
            .create()
    }

    companion object {
        fun show(content: PasscodeStateHolder, manager: FragmentManager, tag: String) =
            SuccessDialogFragment().also {
                it.content = content
                it.arguments = bundleOf("title" to content.title, "message" to listOfNotNull(content.subtitle, content.firstLine, content.secondLine, content.extra).filter { it.isNotEmpty() }.joinToString("\n"))
            }.show(manager, tag)
    }
}
