/*
 * Holds the forgotten-card recovery: the list state, a view model shared by the recovery pages
 * through the activity, and the page that asks for an SMS code. That page fills the phone number
 * from member preferences. Confirming it calls requestVerifyCode, which on success fires
 * navigateToVerifyCode. The verify page then calls verify, which sets cardListState and fires
 * cardsFound, and this page routes to the bind page. All pages share one showErrorMessage event,
 * and each shows it only when it is the fragment currently in its container.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.brivanor.forgetcard.BindForgottenMemberCardsResult
import app.brivanor.forgetcard.ForgetCardConfirmListener
import app.brivanor.forgetcard.DialogClickHandler
import app.brivanor.forgetcard.ForgetCardPopupCallback
import app.brivanor.forgetcard.ForgetCardResultHandler
import app.brivanor.forgetcard.ForgetCardVerifyNavigator
import app.brivanor.forgetcard.ForgottenMemberCardItemWrapper
import app.brivanor.forgetcard.NavigateToVerifyCode
import app.brivanor.forgetcard.QuickActionClickListener
import app.brivanor.forgetcard.ShowErrorMessage
import app.brivanor.forgetcard.ShowProgressbar
import app.livedata.once.SingleLiveEvent
import app.membercard.MemberCardRepo
import app.membercard.MemberCardSource
import api.continuation.ApiServiceHolder
import api.continuation.toResult
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.torlanix.R
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsRequestBody
import com.torlanix.data.model.brivanor.MemberBindCardData
import com.torlanix.data.model.brivanor.MemberBindCardRequestBody
import com.torlanix.nineyirouter.RouteFactory
import config.AppConfig
import kotlinx.coroutines.launch

/** The forgotten-card list and its state. */
data class ForgetCardListState(val status: ForgetMemberCardViewModel.Status, val cards: List<ForgottenMemberCardItemWrapper>?) {
    /**
     * Another name for cards. Null when no list has been set.
     */
    val cardList: List<ForgottenMemberCardItemWrapper>? get() = cards
}

/**
 * The forgotten-card recovery: asks for a code by SMS to the member's phone, checks it, and keeps
 * the cards found and the result of binding them. Shared by its three pages (activity scope).
 */
class ForgetMemberCardViewModel : ViewModel() {
    enum class Status { Success, Error }

    /** The page's view data: the phone the code goes to. */
    class View(var phoneNumber: String = "")

    /** The calls the recovery makes. */
    class Repository {
        /**
         * Private card repo used only to send the SMS code.
         */
        private val cards = MemberCardRepo(MemberCardSource)

        suspend fun sendSmsVerifyCode() = cards.sendSmsVerifyCode()

        /**
         * Sends the shop id and the code through setDefaultMemberCard and returns the converted
         * reply.
         */
        suspend fun bindMemberCard(code: String): MemberBindCardData =
            ApiServiceHolder.webApiService.setDefaultMemberCard(MemberBindCardRequestBody(AppConfig.getShopId(), code)).toResult()

        suspend fun fetchForgottenCards(verifyCode: String): Pair<String?, JsonArray?> {
            val reply = ApiServiceHolder.webApiService.getForgottenMembershipCards(ForgottenMembershipCardsRequestBody(AppConfig.getShopId(), verifyCode)).toResult()
            // The reply is parsed as raw JSON. A missing returnCode throws, and verify catches it
            // as an error.
            val json = com.google.gson.JsonParser.parseString(reply.string()).asJsonObject
            // data is kept only if it is a JSON array; an object or a missing field gives null.
            return json.get("returnCode").asString to json.get("data")?.takeIf { it.isJsonArray }?.asJsonArray
        }
    }

    val repository = Repository()
    val view = View()
    /**
     * A counter raised on each action click, starting at 0.
     */
    val actionClicks = MutableLiveData(0)
    val showProgressbar = MutableLiveData<ShowProgressbar>()
    val cardListState = MutableLiveData<ForgetCardListState>()
    val bindResult = SingleLiveEvent<BindForgottenMemberCardsResult>()
    val showErrorMessage = SingleLiveEvent<ShowErrorMessage>()
    val navigateToVerifyCode = SingleLiveEvent<NavigateToVerifyCode>()
    /**
     * Fired once the list is in cardListState, telling the phone page to open the bind page.
     */
    val cardsFound = SingleLiveEvent<Unit>()
    val goBackEvent = SingleLiveEvent<Unit>()

    fun onActionClick() {
        // A null value counts as 0, so the first click gives 1.
        actionClicks.value = (actionClicks.value ?: 0) + 1
    }

    /**
     * Uses postValue, so it can be called from any thread; observers get it on the main thread.
     */
    fun goBack() = goBackEvent.postValue(Unit)

    /** Sends the code by SMS; the verify page opens once it is sent. */
    fun requestVerifyCode(phoneNumber: String) {
        // Stored before the request so the other recovery pages read the same number from view.
        view.phoneNumber = phoneNumber
        viewModelScope.launch {
            showProgressbar.value = ShowProgressbar(true)
            try {
                // Only the exact code "API0001" opens the verify page. Any other code, or a thrown
                // exception, shows the default error.
                if (repository.sendSmsVerifyCode() == "API0001") navigateToVerifyCode.setValue(NavigateToVerifyCode)
                else showErrorMessage.setValue(ShowErrorMessage())
            } catch (e: Exception) {
                showErrorMessage.setValue(ShowErrorMessage())
            } finally {
                // Runs on every path, so the progress bar never stays on.
                showProgressbar.value = ShowProgressbar(false)
            }
        }
    }

    /** Checks the code; the cards found (all selected) open the bind page, a wrong code says so. */
    fun verify(code: String) {
        viewModelScope.launch {
            try {
                val (returnCode, data) = repository.fetchForgottenCards(code)
                // Both checks must pass. An empty array still passes and gives an empty list.
                if (returnCode == "API0001" && data != null) {
                    // Each element becomes a ForgottenCard through Gson, matched by field name. A
                    // null name or image URL becomes an empty string.
                    val cards = data.map { Gson().fromJson(it, ForgottenCard::class.java) }
                        .map { ForgottenMemberCardItemWrapper(it.membershipCardCode, it.name.orEmpty(), it.imageUrl.orEmpty()) }
                    cardListState.value = ForgetCardListState(Status.Success, cards)
                    // Fired after the list state is set, so the bind page finds the list as soon
                    // as it observes.
                    cardsFound.setValue(Unit)
                } else {
                    showErrorMessage.setValue(ShowErrorMessage())
                }
            } catch (e: Exception) {
                showErrorMessage.setValue(ShowErrorMessage())
            }
        }
    }

    /**
     * Target type for Gson when parsing each forgotten card.
     */
    private class ForgottenCard(val membershipCardCode: String, val name: String?, val imageUrl: String?)
}

/** Forgotten card: the member's phone, and the button that sends a code to it. */
class ForgetMemberCardFragment : Fragment() {
    /**
     * Shared through the activity with the verify and bind pages, so they see one phone number and
     * one card list.
     */
    val viewModel: ForgetMemberCardViewModel by activityViewModels()
    lateinit var sendButton: Button

    fun viewModel(): ForgetMemberCardViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        sendButton = Button(context).apply {
            setText(R.string.member_card_forget_send_code)
            setOnClickListener {
                // The confirm dialog shows the phone number currently held in view. Its buttons go
                // to the two listener classes, the cancel one with index 0.
                AlertDialog.Builder(context)
                    .setMessage(getString(R.string.member_card_forget_confirm, viewModel.view.phoneNumber))
                    .setPositiveButton(R.string.member_popup_confirm, ForgetCardConfirmListener(this@ForgetMemberCardFragment))
                    .setNegativeButton(R.string.member_popup_cancel, DialogClickHandler(0, this@ForgetMemberCardFragment))
                    .show()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(android.graphics.Color.WHITE)
            // A clickable root takes the touches itself, so they do not reach views beneath this
            // page.
            isClickable = true
            addView(TextView(context).apply { text = getString(R.string.member_card_forget_hint) })
            addView(sendButton)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val owner = viewLifecycleOwner
        // Read from preferences every time the view is created, replacing any number set earlier.
        viewModel.view.phoneNumber = storage.MemberPreferences(requireContext()).memberPhoneNumber
        val toVerify = ForgetCardVerifyNavigator(this)
        viewModel.navigateToVerifyCode.observe(owner) { toVerify(it) }
        val errors = ForgetCardResultHandler(this)
        // The error event is shared, so it is shown here only while this fragment is the one in
        // content_frame.
        viewModel.showErrorMessage.observe(owner) { if (parentFragmentManager.findFragmentById(R.id.content_frame) === this) errors(it) }
        viewModel.cardsFound.observe(owner) {
            // Routes by class name to the bind page and places it in content_frame.
            RouteFactory.build("com.torlanix.base.router.args.ForgottenMemberCardBindFragment")
                .withInfo(app.route.ContentRouteSetter(R.id.content_frame)).navigate(requireContext(), null)
        }
        viewModel.goBackEvent.observe(owner) { parentFragmentManager.popBackStack() }
        // Recovery switched off by the shop: the maintenance message, whose button goes back.
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed check gives null and no dialog. Only a non-null reply other than "API0001"
            // shows maintenance.
            val enabled = try { MemberCardRepo(MemberCardSource).fetchMemberCardForgottenEnable() } catch (e: Exception) { null }
            if (enabled != null && enabled != "API0001") {
                // Not cancelable, so the only way out is its button.
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.member_card_manager_function_maintianing)
                    .setPositiveButton(R.string.member_popup_confirm, QuickActionClickListener(0, this@ForgetMemberCardFragment))
                    .setCancelable(false)
                    .show()
            }
        }
    }

    fun requestVerifyCode(phoneNumber: String) = viewModel.requestVerifyCode(phoneNumber)

    companion object {
        @JvmStatic
        fun showErrorMessage(fragment: ForgetMemberCardFragment, error: ShowErrorMessage) {
            // Uses the system-busy text when the error carries no message. Cancel has no listener;
            // confirm goes to the popup callback.
            NormalCustomPopup.newInstance(message = error.message ?: fragment.getString(R.string.alert_system_busy)).apply {
                cancelListener = null
                confirmListener = ForgetCardPopupCallback(error, this, fragment)
            }.show(fragment.parentFragmentManager, "NormalCustomDialog")
        }
    }
}
