package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.forgetcard.BindCardResultHandler
import app.brivanor.forgetcard.BusyAlertCallback
import app.brivanor.forgetcard.ForgottenCardAdapter
import app.brivanor.forgetcard.ForgottenCardItemDecoration
import app.brivanor.forgetcard.ForgottenCardListObserver
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel

/**
 * The cards found for the member's phone, each selectable. Binding the selected ones starts from
 * the bind button's listener (ClickDispatcher 0), which is not in the build yet: its other
 * branches need the product and store-picker pages.
 */
class ForgottenMemberCardBindFragment : Fragment() {
    val viewModel: ForgetMemberCardViewModel by activityViewModels()
    val memberCardManagerViewModel: MemberCardManagerViewModel by activityViewModels()
    val adapter = ForgottenCardAdapter()
    lateinit var list: RecyclerView

    fun viewModel(): ForgetMemberCardViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ForgottenCardItemDecoration(context))
            adapter = this@ForgottenMemberCardBindFragment.adapter
            setBackgroundColor(android.graphics.Color.WHITE)
        }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val owner = viewLifecycleOwner
        val cards = ForgottenCardListObserver(this)
        viewModel.cardListState.observe(owner) { cards(it) }
        val result = BindCardResultHandler(this)
        viewModel.bindResult.observe(owner) { result(it) }
        val busy = BusyAlertCallback(this)
        viewModel.showErrorMessage.observe(owner) { if (parentFragmentManager.findFragmentById(id) === this) busy(it) }
        viewModel.goBackEvent.observe(owner) {
            memberCardManagerViewModel.refreshCards()
            parentFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }
}
