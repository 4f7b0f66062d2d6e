/*
 * Builds the card manager screen in code, a bind button above a list of cards, and ties it to a
 * view model shared across the activity. onCreateView makes the views and the one adapter the
 * fragment keeps. onViewCreated connects each view-model stream to a helper made from this
 * fragment, observed with the view's lifecycle, so nothing is delivered after the view is gone.
 * Transfer success reads and clears the view model's pendingTransfer, which transferPoint sets.
 * The show methods below are what those helpers can call back into.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.member.MemberDataRefresher
import app.membercard.BindCardSuccessPopupLambda
import app.membercard.FragmentBindSuccessLambda
import app.membercard.FragmentTransferResultLambda
import app.membercard.FragmentTransferSuccessLambda
import app.membercard.MaintenancePopupLambda
import app.membercard.MemberBindCardNavigator
import app.membercard.MemberCardAdapter
import app.membercard.MemberCardErrorPopupLambda
import app.membercard.MemberCardListUpdater
import app.membercard.SetDefaultCardSuccess
import app.membercard.SetDefaultCardSuccessLambda
import app.membercard.UnbindCardAction
import app.membercard.UnbindSuccessAction
import com.torlanix.R
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.MembershipCardOperationType

/** The member's cards: each with its barcode, default, wallet and unbind actions, and the bind button. */
class MemberCardManagerFragment : Fragment() {
    /**
     * Sets the getter's JVM name so the property does not clash with the explicit getViewModel()
     * below, which would otherwise have the same JVM signature.
     */
    @get:JvmName("viewModel")
    val viewModel: MemberCardManagerViewModel by activityViewModels()
    /**
     * The adapter is held lazily on the fragment, not the view, so a rebuilt view gets the same
     * adapter instance.
     */
    val adapterLazy: Lazy<MemberCardAdapter> = lazy { MemberCardAdapter(this) }
    lateinit var bindButton: Button
    lateinit var list: RecyclerView

    fun getViewModel(): MemberCardManagerViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        bindButton = Button(context).apply {
            setText(R.string.member_card_manager_bind_card)
            setOnClickListener {
                // Falls back to a Binding setting with both other fields null when no settings
                // have loaded (a failed fetch leaves them unset) or none has the Binding type.
                val setting = viewModel.findOperation(MembershipCardOperationType.Binding)
                    ?: MembershipCardOperationSettings.OperationSetting(MembershipCardOperationType.Binding, null, null)
                MemberBindCardNavigator(this@MemberCardManagerFragment).invoke(setting)
            }
        }
        list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = adapterLazy.value
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(bindButton)
            // The list fills the space left under the button.
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val owner = viewLifecycleOwner
        val updateList = MemberCardListUpdater(this)
        // memberCards is nullable, and null is skipped rather than passed to the updater.
        viewModel.memberCards.observe(owner) { if (it != null) updateList(it) }
        val errorPopup = MemberCardErrorPopupLambda(this)
        // The card, error, transfer-fail and unbind-fail streams all share one error popup helper.
        viewModel.cardState.observe(owner) { errorPopup(it) }
        viewModel.errorState.observe(owner) { errorPopup(it) }
        // transferFailEvent is a Lazy, and reading value creates the event on first use.
        viewModel.transferFailEvent.value.observe(owner) { errorPopup(it) }
        viewModel.unbindFailEvent.value.observe(owner) { errorPopup(it) }
        val maintenance = MaintenancePopupLambda(this)
        viewModel.maintenanceEvent.observe(owner) { maintenance(it) }
        // A finished bind goes back to the view model, whose onBindDone navigates back, reloads
        // and picks which success event to fire.
        viewModel.bindDoneEvent.observe(owner) { viewModel.onBindDone() }
        val bindPopup = BindCardSuccessPopupLambda(this)
        viewModel.bindSuccessPopupEvent.observe(owner) { bindPopup(it) }
        val bindMessage = FragmentBindSuccessLambda(this)
        viewModel.bindSuccessMessageEvent.observe(owner) { bindMessage(it) }
        val transferPopup = FragmentTransferSuccessLambda(this)
        val transferMessage = FragmentTransferResultLambda(this)
        viewModel.transferSuccessEvent.value.observe(owner) {
            // The pending transfer is read and cleared before dispatching, so it is used at most
            // once. With a pending transfer the popup shows; a later success with none set gets
            // the plain result message.
            val pending = viewModel.pendingTransfer
            viewModel.pendingTransfer = null
            if (pending != null) transferPopup(pending) else transferMessage(it)
        }
        val unbindSuccess = UnbindSuccessAction(this)
        viewModel.unbindSuccessEvent.value.observe(owner) { unbindSuccess(it) }
        // Confirming the unbind shows the success popup with the unbind title.
        viewModel.unbindConfirmEvent.value.observe(owner) { showSuccessPopup(R.string.member_card_manager_unbind_success_popup_title) }
        val defaultChanged = SetDefaultCardSuccessLambda(this)
        // The refresh event is global, so only a refresh whose source is this view model's own
        // data source (same instance) counts as a default-card change.
        MemberDataRefresher.refreshEvent.observe(owner) { if (it === viewModel.memberDataSource) defaultChanged(SetDefaultCardSuccess) }
    }

    /** Asks whether to unbind [card] (its points go with it unless transferred first). */
    fun showUnbindPopup(card: MemberCard2) {
        // The popup's click action is built from this fragment, the card and the popup itself.
        UnbindAndTransferPointMemberCardPopup().also { popup ->
            popup.onClickAction = UnbindCardAction(this, card, popup)
        }.show(parentFragmentManager, "UnbindAndTransferPointMemberCardPopup")
    }

    fun showSuccessPopup(titleRes: Int) {
        // The title is resolved here and passed in the arguments bundle under "arg_title", which
        // the framework keeps if the popup is recreated.
        val title = getString(titleRes)
        MemberCardOperationSuccessPopup().apply {
            arguments = Bundle().apply { putString("arg_title", title) }
            confirmListener = { dismiss() }
        }.show(parentFragmentManager, "MemberCardOperationSuccessPopup")
    }

    fun showMessage(messageRes: Int) {
        // Shows the message as a short toast, so it needs an attached context.
        Toast.makeText(requireContext(), messageRes, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * A static entry point that forwards to showMessage on the given fragment.
         */
        @JvmStatic
        fun `access$showMessage`(fragment: MemberCardManagerFragment, messageRes: Int) = fragment.showMessage(messageRes)
    }
}
