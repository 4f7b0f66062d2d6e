/*
 * Each LiveData is a channel that MainActivity observes. load fires independent requests whose
 * results arrive on a background thread, so they are delivered with postValue, and a failed
 * request is reported and posts nothing. bindReferee instead observes on the main thread and sets
 * the value directly. Every subscription is held in one CompositeDisposable that is cleared when
 * the view model is.
 */
package com.torlanix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.continuation.GraphQlQueryClients
import app.helper.LoginHelper
import app.listeners.AnnouncementEvent
import app.listeners.AppEnableStatusMapper
import app.listeners.BindCardResult
import app.listeners.BindCardState
import app.listeners.BlurNotifyEvent
import app.listeners.ForceLogoutEvent
import app.listeners.RefereeInsertMapper
import app.listeners.ShopClosedEvent
import app.listeners.ShopStatusMapper
import app.listeners.UnbindConfirmState
import app.rx.ErrorReporter
import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.AppEnableStatusQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import referee.RefereeResult
import shophome.ShopHomeDialogEvent

/**
 * What the main screen shows at start from the backend's answers: the announcement, a forced
 * logout, the shop being closed, the log-in prompt, the first-start coupons and the member's card;
 * and the popups the start-up queue hands it.
 */
class MainActivityViewModel : ViewModel() {
    val announcement = MutableLiveData<AnnouncementEvent>()
    val forceLogout = MutableLiveData<ForceLogoutEvent>()
    val shopClosed = MutableLiveData<ShopClosedEvent>()
    val blurNotify = MutableLiveData<BlurNotifyEvent>()
    val shopHomeDialog = MutableLiveData<ShopHomeDialogEvent>()
    val refereeBinding = MutableLiveData<UnbindConfirmState>()
    val membershipCard = MutableLiveData<String>()
    val popupAd = MutableLiveData<BindCardState>()
    val postNotification = MutableLiveData<BindCardResult>()
    val screenshotDialog = MutableLiveData<Any>()

    private val disposables = CompositeDisposable()
    private val service get() = TorlaNixApiClient.mainService

    /**
     * Subscribes on the io scheduler without observeOn, so onNext runs off the main thread; errors
     * go to ErrorReporter and nothing is posted.
     */
    private fun <T : Any> Flowable<T>.load(onNext: (T) -> Unit) {
        disposables.add(subscribeOn(Schedulers.io()).subscribe(onNext, ErrorReporter::report))
    }

    /** The start-up loads; [firstDownloadShown] says whether the first-start coupons were shown. */
    fun load(shopId: Int, firstDownloadShown: Boolean) {
        // An answer whose data is null posts no announcement.
        service.getAnnouncementEvent(shopId).load { root -> root.data?.let { announcement.postValue(it) } }
        // Exactly one of these requests runs: logged-in members get the forced-logout check, and
        // other members get the log-in prompt check.
        if (LoginHelper.isLogin()) {
            service.getForceLogout(shopId).load { root ->
                if (root.data?.isForceLogout == true) forceLogout.postValue(ForceLogoutEvent(root.data.message))
            }
        } else {
            service.getLoginPrompt(shopId).load { root -> if (root.data) blurNotify.postValue(BlurNotifyEvent()) }
        }
        // Blocks inside fromCallable for the first emission of the GraphQL flow; this runs on the
        // io thread through load's subscribeOn. A disabled shop posts shopClosed.
        Flowable.fromCallable { runBlocking { GraphQlQueryClients.query2(AppEnableStatusQuery(shopId)).first() } }
            .map(ShopStatusMapper(AppEnableStatusMapper))
            .load { status -> if (!(status as ShopStatus).IsEnable) shopClosed.postValue(ShopClosedEvent()) }
        // Coupons are requested only until the dialog has been shown. An empty list posts nothing,
        // and three coupons post coupons[0] with a count of 3.
        if (!firstDownloadShown) {
            service.getFirstDownloadCoupons(shopId).load { root ->
                val coupons = root.data.orEmpty()
                if (coupons.isNotEmpty()) shopHomeDialog.postValue(ShopHomeDialogEvent.CyteRoFirstDownload(coupons[0], coupons.size))
            }
        }
    }

    /** Binds the member to the employee's referral code; [done] runs when the answer is in. */
    fun bindReferee(shopId: Int, code: String, done: () -> Unit) {
        // A null mapping throws, which routes to the error branch. Both branches call done, so the
        // popup queue moves on whether the binding succeeds or fails.
        disposables.add(
            service.insertReferee(shopId, code)
                .map { RefereeInsertMapper(it) ?: throw IllegalStateException("referee binding refused: ${it.returnCode}") }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: RefereeResult -> refereeBinding.value = UnbindConfirmState(result); done() }, { ErrorReporter.report(it); done() })
        )
    }

    /**
     * Disposes requests still in flight so that no callback posts after the screen is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
