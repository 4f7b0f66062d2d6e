package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.listeners2.ActionClickListener
import app.listeners2.CoordinatedClickListener
import app.listeners2.FragmentActionClickListener
import app.listeners2.FragmentClickListener

/** The code the member sent for checking, and how many new codes were asked for (sent with its area). */
class VerifyCodeViewModel : ViewModel() {
    val verifyingCode = MutableLiveData<String>()
    val codeRequests = MutableLiveData(0)

    fun verify(code: String) {
        verifyingCode.value = code
    }

    fun resendCode() {
        codeRequests.value = codeRequests.value!! + 1
    }

    /** A new code, asked for from a dialog: the same request as [resendCode]. */
    fun requestVerifyCode() = resendCode()
}

/**
 * A routed screen, plain for now: its content comes with its area. The member types the SMS code
 * and verifies it, or changes it, or opens the resend section and asks for a new code.
 */
class VerifyCodeFragment : Fragment() {
    class Binding(
        val verifyCodeInput: EditText,
        val verifyButton: Button,
        val changeButton: Button,
        val notReceivedButton: Button,
        val verifyCodeContainer: LinearLayout,
        val resendButton: Button,
        val resendContainer: LinearLayout,
        val verifyCodeErrorHint: android.widget.TextView,
    )

    val viewModel: VerifyCodeViewModel by lazy { ViewModelProvider(this)[VerifyCodeViewModel::class.java] }
    lateinit var binding: Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        binding = Binding(EditText(context), Button(context), Button(context), Button(context), LinearLayout(context), Button(context), LinearLayout(context), android.widget.TextView(context))
        binding.verifyCodeContainer.apply {
            addView(binding.verifyCodeInput)
            addView(binding.verifyCodeErrorHint.apply {
                setText(com.torlanix.R.string.member_card_forget_wrong_code)
                visibility = View.GONE
            })
            addView(binding.verifyButton)
            addView(binding.changeButton)
            addView(binding.notReceivedButton)
        }
        binding.resendContainer.apply {
            visibility = View.GONE
            addView(binding.resendButton)
        }
        binding.verifyCodeInput.setHint(com.torlanix.R.string.member_card_forget_code_hint)
        binding.verifyButton.setText(com.torlanix.R.string.member_card_forget_verify)
        binding.changeButton.setText(com.torlanix.R.string.member_card_forget_change_code)
        binding.resendButton.setText(com.torlanix.R.string.member_card_forget_resend)
        binding.verifyButton.setOnClickListener(FragmentClickListener(this, 1))
        binding.changeButton.setOnClickListener(FragmentActionClickListener(this, 1))
        binding.resendButton.setOnClickListener(CoordinatedClickListener(this, 1))
        binding.notReceivedButton.setText(com.torlanix.R.string.verify_code_not_received)
        binding.notReceivedButton.setOnClickListener(ActionClickListener(this, 1))
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(binding.verifyCodeContainer)
            addView(binding.resendContainer)
        }
    }

    /** Back to typing a code: the field is cleared and the code section shows. */
    fun onVerifyCodeChange() {
        binding.verifyCodeInput.text.clear()
        binding.resendContainer.visibility = View.GONE
        binding.verifyCodeContainer.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.verifyCodeInput.addTextChangedListener(app.brivanor.forgetcard.VerifyCodeTextWatcher(this))
        // Opened by the forgotten-card page (its tag): the code is checked for the member's cards.
        if (tag == "ForgetMemberCardFragment") {
            val forget = ViewModelProvider(requireActivity())[ForgetMemberCardViewModel::class.java]
            var storedCode = viewModel.verifyingCode.value != null
            val handledRequests = viewModel.codeRequests.value ?: 0
            viewModel.verifyingCode.observe(viewLifecycleOwner) { if (storedCode) storedCode = false else forget.verify(it) }
            viewModel.codeRequests.observe(viewLifecycleOwner) { if (it > handledRequests) forget.requestVerifyCode(forget.view.phoneNumber) }
            val showError = app.brivanor.forgetcard.ShowErrorPopupLambda(this)
            forget.showErrorMessage.observe(viewLifecycleOwner) {
                if (parentFragmentManager.findFragmentById(id) !== this) return@observe
                binding.verifyCodeErrorHint.visibility = View.VISIBLE
                showError(it)
            }
        }
    }
}
