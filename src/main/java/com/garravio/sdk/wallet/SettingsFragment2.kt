/*
 * Shows the settings screen with a toolbar, a passcode entry and a biometrics switch. The switch
 * mirrors the view model's biometricEnabled LiveData. That value is seeded from the helper's
 * stored-key flag and rewritten by the outcome of each clear or setup call. The switch therefore
 * follows the result and not the tap.
 */
package com.garravio.sdk.wallet

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.wallet.ui.BiometricAuthenticator
import app.wallet.ui.BiometricStatus
import app.wallet.ui.FragmentStoreProducer
import app.wallet.ui.R
import app.wallet.ui.WalletViewModelFactory
import app.listener.ClickHandler
import com.garravio.sdk.wallet.view.SimpleToolBar
import statusbar.StatusBarHelper

class SettingsFragment2 : Fragment() {
    /**
     * Created as a property initializer because registerForActivityResult must run before the
     * fragment is started. The empty callback ignores the result of the enrollment screen.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback {}
    )
    private val viewModel by createViewModelLazy(
        SettingsViewModel::class,
        FragmentStoreProducer(this),
        factoryProducer = { WalletViewModelFactory(this) }
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolBar = view.findViewById<SimpleToolBar>(R.id.settings_toolbar)
        StatusBarHelper.setStatusBar(ContextCompat.getColor(requireContext(), R.color.black_100), true, viewModel.statusBarTarget)
        toolBar.setNavigation(
            icon = R.drawable.icon_common_back,
            tint = requireContext().getColor(R.color.black_900),
        ) {
            // Delegates to the activity's back dispatcher, so any registered OnBackPressedCallback
            // runs before the default pop.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolBar.setTitle(requireContext().getString(R.string.settings_title))
        toolBar.setTitleColor(ContextCompat.getColor(requireContext(), R.color.black_900))

        // Opens the passcode page to modify the passcode (ClickHandler type 5).
        view.findViewById<TextView>(R.id.modify_passcode_entry).setOnClickListener(ClickHandler(this, 5))

        val biometricsLayout = view.findViewById<View>(R.id.biometrics_entry)
        val biometricsSwitch = view.findViewById<SwitchCompat>(R.id.biometrics_entry_switch)
        val biometricHelper = createBiometricHelper()
        // The value is seeded before observing, so the observer's first emission already reflects
        // the stored key.
        viewModel.biometricEnabled.value = biometricHelper.hasStoredKey
        viewModel.biometricEnabled.observe(viewLifecycleOwner) { enabled ->
            enabled?.let { biometricsSwitch.isChecked = it }
        }

        // Only DeviceNotSupported hides the entry at this point. Any other status keeps it
        // visible, which leaves the enrollment launch in the setup failure path reachable.
        if (biometricHelper.state.currentStatus() == BiometricStatus.DeviceNotSupported) {
            biometricsLayout.visibility = View.GONE
        } else {
            biometricsLayout.visibility = View.VISIBLE
            biometricsSwitch.setOnClickListener {
                val helper = createBiometricHelper()
                // SwitchCompat has already flipped itself when the click arrives, but the branch
                // reads the view model instead. The callbacks write the outcome back through the
                // observer. For example, if clear fails, the value stays true and the switch
                // returns to on.
                if (viewModel.biometricEnabled.value == true) {
                    helper.clear(onClear = {
                        viewModel.biometricEnabled.value = false
                    }, onFail = { _, _, _ ->
                        viewModel.biometricEnabled.value = true
                    })
                } else {
                    helper.setup(onFinish = {
                        viewModel.biometricEnabled.value = true
                    }, onFail = { _, _, _ ->
                        viewModel.biometricEnabled.value = false
                        activityResultLauncher.launch(Intent(Settings.ACTION_BIOMETRIC_ENROLL))
                    }, onNotSupported = {
                        // Biometrics became unavailable, so the entry is hidden
                        biometricsLayout.visibility = View.GONE
                    })
                }
            }
        }
    }

    /**
     * Each helper gets the current activity and the wallet uuid, and requireActivity throws if
     * this is called while the fragment is detached.
     */
    private fun createBiometricHelper() = BiometricAuthenticator(requireActivity(), viewModel.walletInfo().uuid)
}
