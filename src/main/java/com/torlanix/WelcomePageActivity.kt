/*
 * Runs the welcome screen. On creation it starts launch-time reporting, checks device security,
 * builds the view model, may check for an app update and dispatches a product-page route. Each
 * resume reapplies the layout and theme colour, re-registers the error and close-app observers and
 * dispatches another route. startAppFlow creates the SDK instance when configured, then either
 * launches a single welcome-data fetch or, when offline, shows the offline page with its dialog.
 * onDestroy removes the pending timeout callback.
 */
package com.torlanix

import app.listeners.AppUpdateSuccessListener
import app.listeners.CloseAppObserver
import app.listeners.DialogController
import app.listeners.DialogHolder
import app.listeners.IdResources
import app.listeners.LayoutResources
import app.listeners.MemberBarCodeClickListener
import app.listeners.MemberCardDrawables
import app.listeners.OfflineViewDismissListener
import app.listeners.ProductPageRouteConfig
import app.listeners.PxTelreMexRouteConfig
import app.listeners.ReconnectClickListener
import app.listeners.StringResources
import app.listeners.TimeoutRunnable
import app.listeners.WelcomeErrorObserver
import app.listeners.WelcomeUsbRootDialogHandler
import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.main.WelcomeOfflineView
import app.helper.AnalyticsTracker
import app.helper.FeatureToggle
import app.util.DeviceSecurityChecker
import app.util.NetworkUtils
import app.welcome.WelcomePageViewModel
import app.welcome.WelcomePageViewModelFactory
import hm.ActionDispatcher
import app.welcomepage.utils.LaunchTimeCancelHandler
import app.welcomepage.utils.LaunchTimeMonitor
import app.welcomepage.utils.WelcomeHelper
import java.time.Instant
import kotlinx.coroutines.launch
import l5.SdkInitializer
import config.AppConfig
import config.CmsConfig
import o2.ContentType
import theme.ThemeKeys
import theme.ThemeManager
import x4.ThemeColors

class WelcomePageActivity : NyActionBarActivity() {
    val handler = Handler()
    val actionDispatcher = ActionDispatcher(this)
    val timeoutRunnable = TimeoutRunnable(this)

    /**
     * Assigned in onCreate. startAppFlow and onResume read it, so calling either one earlier
     * throws.
     */
    lateinit var welcomeViewModel: WelcomePageViewModel

    @JvmField
    var offlineView: WelcomeOfflineView? = null
    var offlineDialogHolder: DialogHolder? = null
    /**
     * Set in onCreate; showOfflinePage cancels its reporting job.
     */
    internal lateinit var launchHelper: LaunchTimeMonitor

    fun showOfflinePage(throwable: DisplayCodeException?) {
        // Stops launch-time reporting; the completion handler attached in onCreate still runs when
        // the job is cancelled.
        launchHelper.run {
            job?.cancel()
        }

        // Replaces the whole content view, so the normal welcome views are gone until onResume
        // sets a layout again.
        setContentView(LayoutResources.welcome_page_offline)
        offlineView = findViewById<WelcomeOfflineView>(IdResources.offline_view).apply {
            setOnClickReconnectListener(ReconnectClickListener(this@WelcomePageActivity))
        }

        offlineView!!.setOnClickMemberBarCodeListener(MemberBarCodeClickListener(this@WelcomePageActivity))

        // A null throwable keeps the layout's default offline texts; otherwise the maintenance
        // image and a message with the error code are shown.
        if (throwable != null) {
            offlineView!!.run {
                val imageOfflineImageView = findViewById<ImageView>(IdResources.offline_image)
                val welcomeNotConnectTextView = findViewById<TextView>(IdResources.welcome_not_connect)
                val welcomeCheckWifiTextView = findViewById<TextView>(IdResources.welcome_check_wifi)
                imageOfflineImageView.setImageResource(MemberCardDrawables.error_maintain)

                welcomeNotConnectTextView.text = context.getString(StringResources.welcome_error_page_data_error)
                welcomeCheckWifiTextView.text =
                    context.getString(StringResources.welcome_error_page_data_error_error_code, throwable.code)
            }
        }

        // The first call only creates the dialog without showing it, and later calls show it if it
        // is hidden.
        if (offlineDialogHolder == null) {
            offlineDialogHolder = DialogHolder().apply {
                dialog = AlertDialog.Builder(this@WelcomePageActivity)
                    .setMessage(getString(StringResources.offline_network_disable_msg))
                    .setCancelable(false)
                    .setPositiveButton(getString(StringResources.ok), OfflineViewDismissListener(this@WelcomePageActivity))
                    .create()
            }
        } else {
            if (!offlineDialogHolder!!.dialog.isShowing) {
                offlineDialogHolder!!.dialog.show()
            }
        }
    }

    fun startAppFlow() {
        // The check is repeated inside the lock so that two racing callers do not both create an
        // instance.
        if (AppConfig.shouldInitSdk()) {
            if (SdkInitializer.instance == null) {
                synchronized(SdkInitializer::class.java) {
                    if (SdkInitializer.instance == null) {
                        SdkInitializer.instance = SdkInitializer()
                    }
                }
            }
        }

        if (NetworkUtils.isOnline(this)) {
            val viewModel = welcomeViewModel
            val statusChecker = DialogController(this)
            val censorHelper = FeatureToggle
            val dynamicLinkParser = WelcomeHelper()
            val intent = intent
            // Only start a new fetch when no fetch is currently running
            val fetchJob = viewModel.fetchJob
            if (fetchJob == null || !fetchJob.isActive) {
                // The job is stored on the view model, whose scope survives activity recreation,
                // so the guard also holds across new activity instances.
                viewModel.fetchJob = viewModel.viewModelScope.launch {
                    viewModel.loadWelcomeData(false, censorHelper, dynamicLinkParser, intent, statusChecker)
                }
            }
        } else {
            showOfflinePage(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val lifecycleScope = lifecycleScope
        launchHelper = LaunchTimeMonitor(lifecycleScope, this)
        launchHelper.run {
            // Reporting runs only when the monitor is enabled. startTime is captured before
            // launching so the completion handler can measure from it.
            if (isEnabled) {
                val startTime = Instant.now()
                job = lifecycleScope.launch {
                    reportLaunchTime()
                }.also { it.invokeOnCompletion(LaunchTimeCancelHandler(startTime, this@run)) }
            }
        }

        val welcomeRootDialogHandler =
            WelcomeUsbRootDialogHandler(this)
        DeviceSecurityChecker.check(this, welcomeRootDialogHandler)
        welcomeViewModel = ViewModelProvider(this, WelcomePageViewModelFactory(this)).get(WelcomePageViewModel::class.java)

        // The flag lives in the companion object, so the update check runs once per process rather
        // than once per activity instance.
        if (shouldCheckAppUpdate) {
            appUpdateManager.appUpdateInfo
                .addOnSuccessListener(AppUpdateSuccessListener(this))
            shouldCheckAppUpdate = false
        }
        // The tracker instance is obtained but not used here
        AnalyticsTracker.getInstance()
        actionDispatcher.dispatch(ProductPageRouteConfig(this.intent))
        shouldCheckAppStatus = false
    }

    override fun onDestroy() {
        // Removes any pending timeoutRunnable so it cannot fire after the activity is destroyed.
        handler.removeCallbacks(timeoutRunnable)

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        val contentTypeName = AppConfig.getContentTypeName()
        // Px content uses its own layout, and any other type uses the default welcome layout.
        when (ContentType.from(contentTypeName)) {
            ContentType.Px -> {
                setContentView(LayoutResources.welcome_page_px)
            }
            else -> setContentView(LayoutResources.welcome_page)
        }

        // The layout is set again on every resume, so the background colour has to be reapplied
        // each time.
        findViewById<View>(IdResources.welcome_root).apply {
            val themeManager = ThemeManager.getInstance()
            val defaultColor = ThemeColors.getDefaultColor()
            val defaultColorHex = AppConfig.defaultThemeColor
            val themeKey = ThemeKeys.mainThemeColor.name

            val cmsConfig = CmsConfig.getInstance()
            if (cmsConfig.isThemeColorEnabled()) {
                val savedColor = themeManager.getColor(themeKey)
                // A saved theme colour takes priority over the configured default hex, and either
                // string must be in a format Color.parseColor accepts or it throws.
                val mainColorInt = if (savedColor != null) {
                    Color.parseColor(savedColor)
                } else {
                    Color.parseColor(defaultColorHex)
                }
                // The cache is filled only when the key is absent, so an existing entry is kept;
                // savedColor is put even when it is null.
                ThemeManager.colorCache.run {
                    if (!containsKey(themeKey)) {
                        put(themeKey, savedColor)
                    }
                }
                setBackgroundColor(mainColorInt)
            } else {
                setBackgroundColor(defaultColor)
            }
        }

        // Observers are removed first so that repeated resumes do not register duplicates.
        welcomeViewModel.error.removeObservers(this)
        welcomeViewModel.error.observe(
            this, WelcomeErrorObserver(
                this@WelcomePageActivity
            )
        )

        welcomeViewModel.closeApp.removeObservers(this)
        welcomeViewModel.closeApp.observe(this, CloseAppObserver(this@WelcomePageActivity))

        // Dispatched on every resume, after the views and observers are in place.
        actionDispatcher.dispatch(PxTelreMexRouteConfig(this))
    }

    companion object {
        @JvmField
        var shouldCheckAppUpdate = true
    }
}
