package com.torlanix

import shophome.ShopHomeDialogManager
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.helper.FeatureToggle
import app.listeners.AnnouncementObserver
import app.listeners.BackPressHandler
import app.listeners.BackPressState
import app.listeners.BlurNotifyObserver
import app.listeners.CyteRoDialogObserver
import app.listeners.DialogController
import app.listeners.ForceLogoutObserver
import android.view.ViewGroup
import app.melrabex.MelraBexListener
import app.melrabex.ScreenshotAlertSnackbar
import app.melrabex.ScreenshotDetector
import app.listeners.LayoutResources
import app.listeners.MembershipCardObserver
import app.listeners.PostNotificationObserver
import app.listeners.RefereeBindingObserver
import app.listeners.ScreenshotDialogObserver
import app.listeners.ReloadEvent
import app.listeners.ShopClosedObserver
import app.listeners.UpdateAppClickListener
import app.listeners.VipSettingsExtractor
import app.listeners.VipSettingsMapper
import app.listeners.ApiService
import app.listeners.BindCardResult
import app.listeners.BindCardState
import app.listeners.MappingFunction
import app.livedata.once.DataLoader
import app.util.LoginLauncher
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.popupad.PopupAd
import com.torlanix.popupad.PopupAdRoot
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.shopapp.ShopMainFragmentV2
import config.AppConfig
import config.CmsConfig
import gl.OrderProgressDelegate
import hl.EmployeeReferralCodeRoot
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import logout.ForceLogoutHandler
import navigation.MainBackPressedCallback
import permission.PermissionRequester
import theme.ThemeKeys
import theme.ThemeManager
import utils.SchedulerTransformer
import wallet.launcher.WalletMessageHandler
import wallet.launcher.WalletLauncher

/**
 * The main screen, which the welcome screen opens once start-up is done. Its action bar takes the
 * shop's theme colour. At start it shows what its view model loads (announcement, forced logout,
 * closed shop, log-in prompt, first-start coupons, the member's card in the wallet) and runs the
 * start-up popup queue (screenshot permission, employee referral, popup ad, notification
 * permission); back goes through [BackPressHandler]. It watches for screenshots (from Android 10 no
 * permission is needed; before that, once the screenshot permission dialog got it) and shows an
 * alert on each.
 */
class MainActivity : NyBaseDrawerActivity(), MainActivityView, MelraBexListener {
    /** One store for the main screen's prompts (which permissions were asked for). */
    class PromptPreferences(context: Context) {
        @JvmField
        val preferences: SharedPreferences = context.getSharedPreferences("com.torlanix.main.prompts", Context.MODE_PRIVATE)

        val sharedPreferences: SharedPreferences get() = preferences
    }

    val viewModel: MainActivityViewModel by viewModels()

    @JvmField
    val apiService = ApiService()

    @JvmField
    val backPressState = BackPressState()

    @JvmField
    var isDialogShowing = false

    @JvmField
    val expireDateUtils = ExpireDateUtils(this)

    @JvmField
    val popupQueue = expireDateUtils

    @JvmField
    val forceLogoutHandler = ForceLogoutHandler(this)

    @JvmField
    var isStopped = false

    @JvmField
    var walletMessageHandler: WalletMessageHandler? = null

    lateinit var notificationPrefs: PromptPreferences

    val notificationPreferences: PromptPreferences get() = notificationPrefs

    val preferenceHelper: PromptPreferences get() = notificationPrefs

    @JvmField
    val permissionRequester = PermissionRequester()

    @JvmField
    var popupAd: PopupAd? = null

    @JvmField
    var postNotificationRequested = false

    @JvmField
    var screenshotDialogShown = false

    @JvmField
    var isMelraBexPermissionRequested = false

    /** Whether screenshots of member data are being watched for. */
    var isScreenshotDetecting = false

    @JvmField
    val dialogController = DialogController(this)

    /** A screen opened over the tabs; no popup ad is queued while it shows. */
    @JvmField
    var currentFragment: Fragment? = null

    val featureToggleChecker = FeatureToggle

    private val disposables = CompositeDisposable()

    private var screenshotDetector: ScreenshotDetector? = null

    /** The order-progress panel over the bottom of the screen. */
    val orderProgressDelegate = OrderProgressDelegate(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notificationPrefs = PromptPreferences(this)
        setContentView(LayoutResources.main_activity)
        orderProgressDelegate.attach()
        if (CmsConfig.getInstance().isThemeColorEnabled()) {
            ThemeManager.getInstance().getColor(ThemeKeys.mainThemeColor.name)?.let {
                supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor(it)))
            }
        }
        if (savedInstanceState == null) refreshPage()
        onBackPressedDispatcher.addCallback(this, MainBackPressedCallback(this, BackPressHandler(this)::invoke))

        viewModel.announcement.observe(this, AnnouncementObserver(this))
        viewModel.forceLogout.observe(this, ForceLogoutObserver(this))
        viewModel.shopClosed.observe(this, ShopClosedObserver(this))
        viewModel.blurNotify.observe(this, BlurNotifyObserver(this))
        viewModel.shopHomeDialog.observe(this, CyteRoDialogObserver(this))
        viewModel.refereeBinding.observe(this, RefereeBindingObserver(this))
        // The wallet launcher registers its result launchers, so it is made before the screen starts.
        walletMessageHandler = WalletLauncher(this).also { it.observeResults(this) }
        viewModel.membershipCard.observe(this, MembershipCardObserver(this))
        viewModel.popupAd.observe(this, app.listeners.PopupAdObserver(this))
        viewModel.postNotification.observe(this, PostNotificationObserver(this))
        viewModel.screenshotDialog.observe(this, ScreenshotDialogObserver(this))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) registerScreenshotDetector()
        if (savedInstanceState == null) startUp()
    }

    private fun startUp() {
        val shopId = AppConfig.getShopId()
        val firstDownloadShown = ShopHomeDialogManager(this).preferences.sharedPreferences
            .getBoolean("com.cytero.is.firstdownload.dialog.showed", false)
        viewModel.load(shopId, firstDownloadShown)
        if (!notificationPrefs.preferences.getBoolean("com.torlanix.reuqest.post.notification.permission", false)) {
            ExpireDateUtils.addAction(ExpireDateUtils.ActionType.PostNotification)
        }
        val service = TorlaNixApiClient.mainService
        addDisposable(
            service.getVipMemberDisplaySettings(shopId).map(VipSettingsMapper(VipSettingsExtractor))
                .compose(SchedulerTransformer()).subscribeWith(VipSettingsObserver(this))
        )
        addDisposable(
            service.getEmployeeReferralCode(shopId).map { root: EmployeeReferralCodeRoot -> root.data }
                .compose(SchedulerTransformer()).subscribeWith(EmployeeReferralObserver(this) { })
        )
        addDisposable(
            service.getPopupAd(shopId).map(MappingFunction({ root: PopupAdRoot -> root.data }, 0))
                .compose(SchedulerTransformer()).subscribeWith(PopupAdObserver(this))
        )
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Goes on with the start-up popups after a dialog outside the queue closed. */
    fun refreshPopups() {
        expireDateUtils.refresh()
    }

    /** Both buttons of the dialogs that FinishOnClickListener2 serves: the app closes. */
    fun onDialogPositiveClick() {
        finish()
    }

    /** The screenshot-permission dialog showed: it is not asked for again. */
    fun onScreenshotRequestDialogShow() {
        notificationPrefs.preferences.edit().putBoolean("com.torlanix.reuqest.screenshot.detect.permission", true).apply()
    }

    /** The screenshot permission was answered: screenshots are watched for, and the popups go on. */
    fun startScreenshotDetection() {
        isScreenshotDetecting = true
        registerScreenshotDetector()
        popupQueue.showNext()
    }

    private fun registerScreenshotDetector() {
        if (screenshotDetector != null) return
        screenshotDetector = ScreenshotDetector(this, this, permissionRequester).also { it.register() }
    }

    override fun onScreenshotDetected() {
        ScreenshotAlertSnackbar(findViewById<ViewGroup>(android.R.id.content)).snackBar.show()
    }

    /** The member declined the screenshot permission: detection stays off, and the popups go on. */
    fun onScreenshotRequestCancelled() {
        popupQueue.showNext()
    }

    override fun onStart() {
        super.onStart()
        isStopped = false
    }

    override fun onStop() {
        isStopped = true
        super.onStop()
    }

    override fun onDestroy() {
        disposables.clear()
        screenshotDetector?.registerJob?.cancel()
        super.onDestroy()
    }

    override fun getDataLoader(): DataLoader? = null

    override fun handleAction(action: ExpireDateUtils.ActionType) {
        when (action) {
            ExpireDateUtils.ActionType.MelraBex -> viewModel.screenshotDialog.value = Unit
            ExpireDateUtils.ActionType.EmployeeReferralCode -> {
                val code = ExpireDateUtils.employeeReferralData?.code
                if (code.isNullOrEmpty()) popupQueue.showNext()
                else viewModel.bindReferee(AppConfig.getShopId(), code) { popupQueue.showNext() }
            }
            ExpireDateUtils.ActionType.Ad -> viewModel.popupAd.value = BindCardState(ExpireDateUtils.popupAdData!!)
            ExpireDateUtils.ActionType.PostNotification -> viewModel.postNotification.value = BindCardResult()
            ExpireDateUtils.ActionType.TradesOrder -> orderProgressDelegate.show()
        }
    }

    override fun clearState() {
        backPressState.pressedOnce = false
    }

    /** Shows the shop's home tab afresh. */
    override fun refreshPage() {
        supportFragmentManager.beginTransaction().replace(R.id.content_frame, ShopMainFragmentV2()).commit()
        orderProgressDelegate.viewModel().reloadEvents.value = ReloadEvent()
    }

    companion object {
        const val REQUEST_CODE = 1001

        /** An update announcement: the update button opens the app's update. */
        @JvmStatic
        fun showAnnouncement(activity: MainActivity, packageName: String, isNonGooglePlay: Boolean, builder: AlertDialog.Builder, launcher: LoginLauncher) {
            builder.setTitle(R.string.announcement_update_title)
                .setPositiveButton(R.string.announcement_update, UpdateAppClickListener(activity, isNonGooglePlay, launcher, packageName))
                .setNegativeButton(R.string.cancel, null)
                .show()
        }

        /** An update announcement that must be followed: it can't be dismissed. */
        @JvmStatic
        fun showAnnouncementWithRetry(activity: MainActivity, packageName: String, isNonGooglePlay: Boolean, builder: AlertDialog.Builder, launcher: LoginLauncher) {
            builder.setTitle(R.string.announcement_update_title)
                .setPositiveButton(R.string.announcement_update, UpdateAppClickListener(activity, isNonGooglePlay, launcher, packageName))
                .setCancelable(false)
                .show()
        }
    }
}
