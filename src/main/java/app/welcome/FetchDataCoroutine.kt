/*
 * Runs the welcome page load in the caller's scope: a notification fetch gates everything, then
 * thirteen collectedAsync calls build task groups from lambda objects such as CollectAsyncLambda,
 * all on Dispatchers.IO. Some groups go to hintWhenFail, two go through awaitFirstTasks, and the
 * rest are awaited directly. The view model's pendingResults is read only after all of that.
 */
package app.welcome

import android.app.AlertDialog
import android.content.Intent
import app.coroutines.ContextElements
import app.helper.FeatureToggle
import app.listeners.DialogController
import app.listeners.DialogOkListener
import app.listeners.StringResources
import outcome.Result
import app.rx.ErrorReporter
import app.util.AsyncCollector
import app.welcomepage.utils.WelcomeHelper
import com.torlanix.data.model.openapp.AppNotificationData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll

/**
 * Checks whether the app is online, then collects the welcome page tasks, waits for them
 * and posts the first pending result, or the failure, to the view model.
 */
internal suspend fun CoroutineScope.fetchData(
    logErrors: Boolean,
    viewModel: WelcomePageViewModel,
    featureToggle: FeatureToggle,
    welcomeHelper: WelcomeHelper,
    intent: Intent,
    dialogController: DialogController
) {

    try {
        // Any throwable from here on, including one from building the dialog, lands in the catch
        // below.
        val data: AppNotificationData = viewModel.appNotificationPresenter.fetchNotification()
        // Any status other than exactly "online", including a missing one, shows a non-cancelable
        // notice whose OK button is handled by DialogOkListener.
        if (data.Status != "online") {
            val message = data.OfflineMessage
            val act = dialogController.activity
            AlertDialog.Builder(act)
                .setMessage(message)
                .setPositiveButton(
                    StringResources.ok,
                    DialogOkListener(dialogController)
                )
                .setTitle(StringResources.notice)
                .setCancelable(false)
                .show()

            // 停止接下來的動作
            return
        }

        viewModel.checkOnline()

        viewModel.hintWhenFail(
            AsyncCollector.Builder.collectedAsync(this, Dispatchers.IO, false, ContentType(viewModel))
        )

        val dispatcher = Dispatchers.IO
        val salePageAsyncs = AsyncCollector.Builder.collectedAsync(this, dispatcher, false, CollectSalePageAsyncs(viewModel))
        val featureToggleAsyncs = AsyncCollector.Builder.collectedAsync(this, dispatcher, false, CollectAsyncLambda(featureToggle, viewModel))
        // Plus merges the IO dispatcher with the elements from ContextElements.create() into one
        // context; only this group and the navigation group get it and pass true.
        val removeSuccessAsyncs = AsyncCollector.Builder.collectedAsync(this, dispatcher + ContextElements.create(), true, RemoveSuccessEvent(viewModel))
        val itemClickAsyncs = AsyncCollector.Builder.collectedAsync(this, dispatcher, false, ItemClickEvent(viewModel))
        val itemLongPressAsyncs = AsyncCollector.Builder.collectedAsync(this, dispatcher, false, ItemLongPressEvent(viewModel))
        val navigationAsyncs = AsyncCollector.Builder.collectedAsync(this, dispatcher + ContextElements.create(), true, NavigationPageRouteConfig(viewModel))
        val socialWebAsyncs = AsyncCollector.Builder.collectedAsync(this, dispatcher, false, FeverSocialWebRouteConfig(viewModel, intent, welcomeHelper))
        val addressBookAsyncs = AsyncCollector.Builder.collectedAsync(this, dispatcher, false, AddressBookListEvent(viewModel))
        val pageChangeAsyncs = AsyncCollector.Builder.collectedAsync(this, dispatcher, false, PageChangeHandler(viewModel))
        val myLocationAsyncs = AsyncCollector.Builder.collectedAsync(this, dispatcher, false, MyLocationBooksRouteConfig(viewModel))
        val changeAsyncs = AsyncCollector.Builder.collectedAsync(this, dispatcher, false, CollectChangeAsyncs(viewModel))
        val moveAsyncs = AsyncCollector.Builder.collectedAsync(this, dispatcher, false, CollectMoveAsyncs(viewModel))

        // These two groups are awaited through awaitFirstTasks before the remaining groups are
        // handed on or awaited.
        viewModel.awaitFirstTasks(removeSuccessAsyncs + navigationAsyncs)

        viewModel.hintWhenFail(salePageAsyncs + itemClickAsyncs + itemLongPressAsyncs + myLocationAsyncs)

        (featureToggleAsyncs + socialWebAsyncs + addressBookAsyncs + pageChangeAsyncs + changeAsyncs + moveAsyncs).awaitAll()

        // Only the first pending result is posted
        val pendingResults = viewModel.pendingResults
        // Later pending results are dropped by clear(), so with two pending results only the first
        // reaches resultLiveData.
        if (!pendingResults.isEmpty()) {
            viewModel.resultLiveData.postValue(pendingResults[0])
            pendingResults.clear()
        }
        // fetchDoneLiveData is posted only on this path, not after the offline notice or a thrown
        // error.
        viewModel.fetchDoneLiveData.postValue(Unit)
    } catch (e: Throwable) {
        // Reporting depends only on logErrors, so cancellations are reported too.
        if (logErrors) {
            ErrorReporter.report(e)
        }

        // Cancellation posts nothing, so observers see a Result.Failure only for other throwables.
        if (e !is CancellationException) {
            viewModel.resultLiveData.postValue(Result.Failure(e))
        }
    }

}
