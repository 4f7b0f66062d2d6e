/*
 * Shows the cards found by the recovery and binds the ones selected. Both the card list and the
 * bind result come from the ForgetMemberCardViewModel shared through the activity. The card
 * manager's view model is also taken from the activity, so this page can refresh the manager's
 * list. On goBackEvent it refreshes that list, then clears the whole back stack.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.forgetcard.BindCardResultHandler
import app.brivanor.forgetcard.BusyAlertCallback
import app.brivanor.forgetcard.ClickDispatcher
import app.brivanor.forgetcard.ForgottenCardAdapter
import app.brivanor.forgetcard.ForgottenCardItemDecoration
import app.brivanor.forgetcard.ForgottenCardListObserver
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel

/**
 * The cards found for the member's phone, each selectable; the bind button (ClickDispatcher 0)
 * binds the selected ones.
 */
class ForgottenMemberCardBindFragment : Fragment() {
    val viewModel: ForgetMemberCardViewModel by activityViewModels()
    /**
     * The manager's own instance, because both are scoped to the same activity; refreshing it
     * reloads the list the manager shows.
     */
    val memberCardManagerViewModel: MemberCardManagerViewModel by activityViewModels()
    /**
     * Created with the fragment and used by both the list and the bind button's dispatcher.
     */
    val adapter = ForgottenCardAdapter()
    lateinit var list: RecyclerView
    lateinit var bindButton: Button

    fun viewModel(): ForgetMemberCardViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ForgottenCardItemDecoration(context))
            adapter = this@ForgottenMemberCardBindFragment.adapter
        }
        bindButton = Button(requireContext()).apply {
            setText(com.torlanix.R.string.forgotten_card_bind)
            setOnClickListener(ClickDispatcher(0, adapter, this@ForgottenMemberCardBindFragment))
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(android.graphics.Color.WHITE)
            isClickable = true
            // Zero height with weight 1 lets the list take the space left over and keeps the
            // button at the bottom.
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(bindButton)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val owner = viewLifecycleOwner
        val cards = ForgottenCardListObserver(this)
        viewModel.cardListState.observe(owner) { cards(it) }
        val result = BindCardResultHandler(this)
        viewModel.bindResult.observe(owner) { result(it) }
        val busy = BusyAlertCallback(this)
        // Shown only while this fragment is the one in its container, since other pages observe
        // the same error event.
        viewModel.showErrorMessage.observe(owner) { if (parentFragmentManager.findFragmentById(id) === this) busy(it) }
        viewModel.goBackEvent.observe(owner) {
            // Reloads the manager's cards before leaving, so newly bound cards show up.
            memberCardManagerViewModel.refreshCards()
            // A null name with the inclusive flag pops every entry on the back stack, not just
            // this page.
            parentFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }
}
