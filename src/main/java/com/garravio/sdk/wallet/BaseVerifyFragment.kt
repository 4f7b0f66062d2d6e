/*
 * Base fragment for a code-verification screen. Subclasses supply the verify view model, the title
 * text and the handling of a successful result. onCreateView inflates a layout holding a toolbar,
 * a progress bar and a Compose view, then wires LiveData from two view models into them: a
 * settings model scoped to the activity, and the subclass's verify model. Arriving settings start
 * one countdown and each resend result restarts a second one. Both timers are cancelled when the
 * view is destroyed.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.map
import app.wallet.ui.BaseModel
import app.wallet.ui.CountdownUpdater
import app.wallet.ui.NoReceiveSMSSectionState
import app.wallet.ui.R
import app.wallet.ui.ResendTimer
import app.wallet.ui.SettingsState
import app.wallet.ui.VerifyScreen
import app.wallet.ui.VerifyViewModel
import app.wallet.ui.handleError
import com.garravio.sdk.wallet.view.SimpleToolBar
import systembars.updateStatusBar

abstract class BaseVerifyFragment2<Resend : BaseModel, Verify : BaseModel> : Fragment() {

    /**
     * Created from the activity's store and factory, so the same SettingsViewModel instance is
     * shared with the activity and its other fragments.
     */
    val viewModel: Lazy<SettingsViewModel> = createViewModelLazy(
        SettingsViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Countdown started from settings; kept so it can be cancelled when settings change again or
     * the view goes away.
     */
    private var settingsTimer: CountDownTimer? = null
    private var resendTimer: CountDownTimer? = null

    /**
     * Final, so subclasses customise only through the abstract hooks below.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_verify, container, false)

        val composeView = root.findViewById<ComposeView>(R.id.verify_compose)
        val toolBar = root.findViewById<SimpleToolBar>(R.id.verify_toolbar)
        val progressBar = root.findViewById<ProgressBar>(R.id.verify_progressbar)

        updateStatusBar(ContextCompat.getColor(requireContext(), R.color.black_100), true, viewModel.value.statusBarState)

        toolBar.setNavigationButton(R.drawable.icon_common_close, requireContext().getColor(R.color.black_800)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolBar.setTitleColor(ContextCompat.getColor(requireContext(), R.color.black_900))

        composeView.apply {
            // Disposes the composition with the view tree's lifecycle, which here is the
            // fragment's view lifecycle, not the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val themeColor by getVerifyViewModel().themeColor.observeAsState()
                // A missing "param1" argument shows an empty phone number; requireArguments still
                // throws if no arguments were set at all.
                val phoneNumber = requireArguments().getString("param1") ?: ""
                // Derived by mapping settings through CountryCodeSelector; it starts at 0 until
                // settings emit.
                val countryCode by viewModel.value.settings.map(CountryCodeSelector).observeAsState(0)
                val settingsState by getVerifyViewModel().settingState.observeAsState(SettingsState())
                val noReceiveSMSSectionState by getVerifyViewModel().noReceiveSMSSectionState.observeAsState(NoReceiveSMSSectionState())

                VerifyScreen(
                    activateColor = Color.parseColor(themeColor?.activateColor),
                    activateEnableColor = Color.parseColor(themeColor?.activateEnableColor),
                    phoneNumber = phoneNumber,
                    countryCode = countryCode,
                    settingState = settingsState,
                    noReceiveSMSSectionState = noReceiveSMSSectionState
                )
            }
        }

        // Each page config updates the toolbar title through the subclass and pushes its theme
        // colour into the verify model, which the Compose content reads.
        viewModel.value.pageConfig.observe(viewLifecycleOwner) { titleInfo ->
            toolBar.setTitle(resolveTitle(titleInfo.title))
            getVerifyViewModel().themeColor.value = titleInfo.themeColor
        }

        // Each new verify setting cancels the previous countdown before starting a new one, so two
        // timers never run at once.
        viewModel.value.settings.observe(viewLifecycleOwner) {
            it?.verifySetting?.let { verifySetting ->
                settingsTimer?.cancel()
                // Seconds become milliseconds with a one-second step, e.g. resendSeconds 60 gives
                // 60000 and 1000.
                val timer: CountDownTimer = ResendTimer(verifySetting.resendSeconds * 1000L, 1000L, AmountUpdater(this))
                settingsTimer = timer
                // Stored so later resend results can restart the countdown with the same length.
                getVerifyViewModel().resendSeconds = verifySetting.resendSeconds
                timer.start()
            }
        }

        getVerifyViewModel().isLoading.observe(viewLifecycleOwner) {
            progressBar.visibility = if (it == true) View.VISIBLE else View.GONE
        }

        getVerifyViewModel().resendResult.observe(viewLifecycleOwner) {
            it?.let {
                resendTimer?.cancel()
                // Requires that the settings observer has already set resendSeconds; the !! throws
                // if no verify setting has arrived.
                resendTimer = ResendTimer(getVerifyViewModel().resendSeconds!! * 1000L, 1000L, CountdownUpdater(this)).also { it.start() }
            }
        }

        getVerifyViewModel().verifyResult.observe(viewLifecycleOwner) { verifyData ->
            verifyData?.let {
                // Unchecked cast: generics are erased, so a wrong type only fails where the
                // subclass uses it.
                handleVerifyData(it as Verify)
            }
        }

        getVerifyViewModel().errorEvent.observe(viewLifecycleOwner) {
            it?.let { requireActivity().handleError(it) }
        }

        addBackCallback(null, false)

        observeViewModel(getVerifyViewModel(), viewModel.value::updateToken)

        return root
    }

    /**
     * Timers are cancelled before the view is torn down so their ticks stop reaching the destroyed
     * view.
     */
    override fun onDestroyView() {
        settingsTimer?.cancel()
        settingsTimer = null
        resendTimer?.cancel()
        resendTimer = null
        super.onDestroyView()
    }

    abstract fun resolveTitle(title: String): String

    abstract fun handleVerifyData(verifyData: Verify)

    abstract fun getVerifyViewModel(): VerifyViewModel<Resend, Verify>

    /**
     * The property getter would otherwise compile to getVerifyViewModel and clash with the
     * abstract function on the JVM.
     */
    @get:JvmName("verifyViewModelOf")
    val verifyViewModel get() = getVerifyViewModel()

}

/**
 * Lets callers use the BaseVerifyFragment name for the same class.
 */
typealias BaseVerifyFragment<Resend, Verify> = BaseVerifyFragment2<Resend, Verify>
