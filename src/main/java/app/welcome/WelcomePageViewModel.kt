package app.welcome

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.helper.FeatureToggle
import app.listeners.DialogController
import outcome.Result
import app.rx.ErrorReporter
import app.util.NetworkUtils
import app.welcomepage.utils.WelcomeHelper
import java.io.IOException
import java.util.Collections
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import startup.StartupError

/**
 * Runs the welcome screen's start-up fetch (fetchData) and holds what it found.
 */
class WelcomePageViewModel(
    val appNotificationPresenter: AppNotificationPresenter,
    val repository: WelcomeRepository,
    val dependencies: WelcomeDependencies,
) : ViewModel() {

    var fetchJob: Job? = null

    /** Results that the start-up tasks leave for the main screen; the first is posted. */
    val pendingResults: MutableList<Result<Any?>> = Collections.synchronizedList(mutableListOf())

    val resultLiveData = MutableLiveData<Result<Any?>>()

    val fetchDoneLiveData = MutableLiveData<Unit>()

    /** A failed fetch, as the welcome screen shows it. */
    val error = MediatorLiveData<StartupError>().apply {
        addSource(resultLiveData) { result ->
            if (result is Result.Failure) value = StartupError.from(result.throwable)
        }
    }

    val closeApp = MutableLiveData<Unit>()

    /**
     * Child tasks fail into their own Deferred, so a failure reaches fetchData where it awaits.
     */
    suspend fun loadWelcomeData(
        logErrors: Boolean,
        featureToggle: FeatureToggle,
        welcomeHelper: WelcomeHelper,
        intent: Intent,
        dialogController: DialogController,
    ) = supervisorScope {
        fetchData(logErrors, this@WelcomePageViewModel, featureToggle, welcomeHelper, intent, dialogController)
    }

    /** The device must still be online for the tasks to start. */
    fun checkOnline() {
        if (!NetworkUtils.isOnline(appNotificationPresenter.context)) throw IOException("offline")
    }

    /** Tasks that start-up does not wait for: a failure is only reported. */
    fun hintWhenFail(tasks: List<Deferred<kotlin.Result<Any?>>>) {
        viewModelScope.launch {
            tasks.awaitAll().forEach { result -> result.exceptionOrNull()?.let { ErrorReporter.report(it) } }
        }
    }

    /** Tasks that must succeed before start-up goes on: a failure is thrown. */
    suspend fun awaitFirstTasks(tasks: List<Deferred<kotlin.Result<Any?>>>) {
        tasks.awaitAll().forEach { it.getOrThrow() }
    }
}

class WelcomePageViewModelFactory(private val activity: FragmentActivity) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val context = activity.applicationContext
        return WelcomePageViewModel(AppNotificationPresenter(context), WelcomeRepository(context), WelcomeDependencies()) as T
    }
}
