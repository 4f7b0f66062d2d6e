package com.torlanix.brivanor.v3.cardmanager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.membercard.BackPressAction
import app.membercard.BindCardErrorHandler
import app.membercard.BindCardState
import app.membercard.ForgetMemberCardNavigator
import app.livedata.once.OnceObserver
import app.livedata.once.SingleLiveEvent
import app.promotion.view.SwitchClickListener
import com.torlanix.R
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.MembershipCardOperationValidateRule

/**
 * Binds a card by its number: the number field, the bind button and the forgotten-card link.
 * When the shop's binding operation asks for the full card code, the bind button's listener is
 * app.promotion.view.SwitchClickListener 1 with that rule (the code must have the rule's length);
 * otherwise the button binds a non-blank number.
 */
class MemberBindCardFragment : Fragment() {
    class Binding(val cardInput: EditText, val inputError: TextView, val bindButton: Button, val forgetLink: Button)

    val cardManagerViewModel: MemberCardManagerViewModel by activityViewModels()
    lateinit var binding: Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        binding = Binding(
            EditText(context).apply { setHint(R.string.member_card_manager_card_number) },
            TextView(context).apply { visibility = View.GONE },
            Button(context).apply { setText(R.string.member_card_manager_bind_card) },
            Button(context).apply { setText(R.string.member_card_manager_forget_card) },
        )
        val rule: BindCardRule? = cardManagerViewModel.findOperation(MembershipCardOperationType.Binding)
            ?.takeIf { it.validateRule == MembershipCardOperationValidateRule.FullMembershipCardCode }
        binding.bindButton.setOnClickListener(rule?.let { SwitchClickListener(1, this, it) } ?: View.OnClickListener {
            val code = binding.cardInput.text.toString()
            if (code.isBlank()) showInputError(true) else cardManagerViewModel.bindMemberCard(code)
        })
        binding.forgetLink.setOnClickListener {
            val setting = cardManagerViewModel.findOperation(MembershipCardOperationType.Binding)
                ?: MembershipCardOperationSettings.OperationSetting(MembershipCardOperationType.Binding, null, null)
            ForgetMemberCardNavigator(this).invoke(setting)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(android.graphics.Color.WHITE)
            isClickable = true
            addView(binding.cardInput)
            addView(binding.inputError)
            addView(binding.bindButton)
            addView(binding.forgetLink)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val error = BindCardErrorHandler(this)
        cardManagerViewModel.bindCardState.observeOnce { error(it) }
        cardManagerViewModel.alreadyBoundEvent.observeOnce { error(BindCardState(getString(R.string.member_card_manager_card_already_bound))) }
        val back = BackPressAction(this)
        cardManagerViewModel.navigateBackEvent.observeOnce { back(it) }
    }

    /** Passes each of the event's values on once: a page opened again does not get the last bind's again. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> SingleLiveEvent<T>.observeOnce(action: (T) -> Unit) =
        observe(viewLifecycleOwner, OnceObserver(this as SingleLiveEvent<Any?>) { action(it as T) })

    /** Shows the number field's error: [empty] for no number, else a number of the wrong length. */
    fun showInputError(empty: Boolean) {
        binding.inputError.visibility = View.VISIBLE
        binding.inputError.setText(if (empty) R.string.member_card_manager_card_number_empty else R.string.member_card_manager_card_number_invalid)
    }
}
