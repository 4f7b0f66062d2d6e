/*
 * Holds the card manager's state as LiveData and single-delivery events, and runs its network work
 * in viewModelScope. Loading starts in init and goes through several loader helpers, each given
 * this view model; two of them hand results back through Ref holders. A bind goes bindMemberCard,
 * then the fragment sees bindDoneEvent and calls onBindDone, which reloads and fires a popup or a
 * message event. transferPoint records pendingTransfer, which the fragment reads and clears when
 * the transfer succeeds. memberDataSource is the object the fragment compares refresh events
 * against.
 */
package com.torlanix.brivanor.v3.cardmanager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.continuation.getMemberCardOperationSettings
import app.event.OneShotEvent
import app.livedata.once.SingleLiveEvent
import app.membercard.BindCardResult
import app.membercard.BindCardState
import app.membercard.BindMemberCardCoroutine
import app.membercard.CardAlreadyBound
import app.membercard.ContentInfo
import app.membercard.FetchStringCoroutine
import app.membercard.LoadingState
import app.membercard.MaintenanceEvent
import app.membercard.MemberCardDataFetchCoroutine
import app.membercard.MemberCardDataLoadCoroutine
import app.membercard.MemberCardDataLoader
import app.membercard.MemberCardRepo
import app.membercard.MemberCardSource
import app.membercard.MemberCardsDetailEntity
import app.membercard.MembershipCardMetaLoader
import app.membercard.NavigateBack
import app.membercard.SetDefaultCardCoroutine
import app.membercard.StoredValueWallet
import app.membercard.UnbindConfirmState
import app.membercard.UnbindResult
import app.membercard.UnbindSuccess
import app.membercard.WalletCardEvent
import app.membercard.transferPointCoroutine
import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/** The member card manager: the member's cards and the bind, default, unbind and transfer calls on them. */
class MemberCardManagerViewModel : ViewModel() {
    val repository = MemberCardRepo(MemberCardSource)
    /**
     * Another name for repository, so both reads reach the same instance.
     */
    val repo: MemberCardRepo get() = repository
    val memberDataSource = MemberCardSource

    val loadingState = MutableLiveData<LoadingState>()
    /**
     * Null means no list has loaded yet. A failed reload keeps the previous list.
     */
    val memberCards = MutableLiveData<List<MemberCardsDetailEntity>?>()
    val loadFailedEvent = SingleLiveEvent<Unit>()
    val maintenanceEvent = SingleLiveEvent<MaintenanceEvent>()

    val bindCardState = SingleLiveEvent<BindCardState>()
    val errorState = SingleLiveEvent<BindCardState>()
    val cardState = SingleLiveEvent<BindCardState>()
    val bindDoneEvent = SingleLiveEvent<Unit>()
    val bindCardCodeMissingEvent = SingleLiveEvent<Unit>()
    val alreadyBoundEvent = SingleLiveEvent<CardAlreadyBound>()
    val navigateBackEvent = SingleLiveEvent<NavigateBack>()
    internal val bindCodeSubmitEvent = SingleLiveEvent<StoredValueWallet>()
    val bindSuccessPopupEvent = SingleLiveEvent<BindCardResult>()
    val bindSuccessMessageEvent = SingleLiveEvent<BindCardResult>()
    val walletCardEvent = SingleLiveEvent<WalletCardEvent>()

    /**
     * These events are created only when first read through value, which the fragment does while
     * observing.
     */
    val transferSuccessEvent = lazy { OneShotEvent(UnbindResult) }
    val transferFailEvent = lazy { OneShotEvent(BindCardState()) }
    val unbindSuccessEvent = lazy { OneShotEvent(UnbindSuccess) }
    val unbindFailEvent = lazy { OneShotEvent(BindCardState()) }
    val unbindConfirmEvent = lazy { SingleLiveEvent<UnbindConfirmState>() }

    /** The transfer the member started from a popup, shown when it succeeds. */
    internal var pendingTransfer: ContentInfo? = null

    init {
        // Loads as soon as the view model exists, that is, the first time the activity asks for
        // it.
        getMemberCardData()
    }

    /** Loads the cards, their meta, the display settings, the privacy policy and the pending code. */
    fun getMemberCardData() {
        viewModelScope.launch {
            loadingState.setValue(LoadingState(true))
            // The Ref holders let the loader hand back its results; cards is checked only after
            // every step has run.
            val info = Ref.ObjectRef<MemberInfoData?>()
            val cards = Ref.ObjectRef<List<MemberCardsDetailEntity>?>()
            MemberCardDataLoader(true, info, this@MemberCardManagerViewModel, cards).load()
            MembershipCardMetaLoader(true, this@MemberCardManagerViewModel).load()
            val settings = Ref.ObjectRef<Any?>()
            // The display settings come back untyped in the holder and are checked by cast below.
            MemberCardDataLoadCoroutine(true, settings, this@MemberCardManagerViewModel).invoke(this)
            // Only an explicit false shows maintenance. A null holder, another type or missing
            // data all leave the screen enabled.
            if ((settings.element as? VIPMemberDisplaySettings)?.data?.isEnableMembershipCard == false) {
                maintenanceEvent.setValue(MaintenanceEvent)
            }
            MemberCardDataFetchCoroutine(true, Ref.ObjectRef(), this@MemberCardManagerViewModel).invoke(this)
            FetchStringCoroutine(true, this@MemberCardManagerViewModel).invoke(this)
            try {
                // A failed fetch is reported in debug mode and otherwise ignored.
                // operationSettings keeps its previous value, and findOperation may then return
                // null.
                repository.operationSettings = getMemberCardOperationSettings()
            } catch (e: Exception) {
                app.error.reportOnlyDebugMode(e)
            }
            // Loading is turned off before the result is posted, on both the success and the
            // failure path.
            loadingState.setValue(LoadingState(false))
            if (cards.element == null) loadFailedEvent.setValue(Unit) else memberCards.value = cards.element
        }
    }

    fun refreshCards() = getMemberCardData()

    /**
     * Takes the first card flagged default. Null if nothing has loaded or no card is flagged.
     */
    fun getDefaultCard(): MemberCard2? = memberCards.value?.firstOrNull { it.isDefault }?.toMemberCard()

    fun findOperation(type: MembershipCardOperationType): MembershipCardOperationSettings.OperationSetting? =
        repository.operationSettings?.data?.firstOrNull { it.operationType == type }

    fun bindMemberCard(code: String) {
        viewModelScope.launch { BindMemberCardCoroutine(true, this@MemberCardManagerViewModel, code).run() }
    }

    /** After a bind: back to the list, reloaded; the new card's points may go to the default card. */
    fun onBindDone() {
        navigateBackEvent.setValue(NavigateBack)
        // Read before the reload, so a first bind (no default card yet) gives null here.
        val before = getDefaultCard()
        viewModelScope.launch {
            val info = Ref.ObjectRef<MemberInfoData?>()
            val cards = Ref.ObjectRef<List<MemberCardsDetailEntity>?>()
            MemberCardDataLoader(true, info, this@MemberCardManagerViewModel, cards).load()
            cards.element?.let { memberCards.value = it }
            // The new card is found by the repository's last bind code. If it is not in the
            // reloaded list, neither success event fires.
            val bound = cards.element?.firstOrNull { it.membershipCardCode == repository.lastCode }?.toMemberCard() ?: return@launch
            val result = BindCardResult(bound)
            // Null points count as zero. Example: 150 points with an existing default card shows
            // the popup; 0 points, or no earlier default, shows the message.
            val hasPoints = (bound.points?.signum() ?: 0) > 0
            if (before != null && hasPoints) bindSuccessPopupEvent.setValue(result) else bindSuccessMessageEvent.setValue(result)
        }
    }

    fun setDefaultCard(code: String) {
        viewModelScope.launch { SetDefaultCardCoroutine(true, this@MemberCardManagerViewModel, code).invoke(this) }
    }

    fun transferPoint(from: MemberCard2, to: MemberCard2) {
        // Recorded before the call so the success handler can show the amount and target. Null
        // points are stored as zero.
        pendingTransfer = ContentInfo(from.points ?: java.math.BigDecimal.ZERO, to)
        viewModelScope.launch { transferPointCoroutine(this, true, from.cardCode, to.cardCode) }
    }
}
