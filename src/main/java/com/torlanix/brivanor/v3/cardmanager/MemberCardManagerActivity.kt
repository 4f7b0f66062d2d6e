/*
 * Hosts the card manager pages in one content frame and shows the shared view model's loading,
 * wallet and failure events over them. The fragments use activityViewModels, so they share this
 * activity's view model. updateState, refresh and showProgress are public for code that holds this
 * activity.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import app.membercard.ActivityDialogClickListener
import app.membercard.ActivityLoadingLambda
import app.membercard.ActivityWalletCardLambda
import com.torlanix.R
import com.torlanix.activity.NyActionBarActivity
import wallet.launcher.WalletMessageHandler
import wallet.launcher.WalletLauncher

/** The member card manager: hosts the card list (and the bind and forget-card pages over it). */
class MemberCardManagerActivity : NyActionBarActivity() {
    val viewModel: MemberCardManagerViewModel by viewModels()
    /**
     * Lazy, so the launcher is built from this activity where onCreate first reads it.
     */
    val walletMessageHandler: Lazy<WalletMessageHandler> = lazy { WalletLauncher(this) }
    lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressBar = ProgressBar(this).apply { visibility = View.GONE }
        setContentView(FrameLayout(this).apply {
            addView(FrameLayout(this@MemberCardManagerActivity).apply { id = R.id.content_frame })
            addView(progressBar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        })
        // Only on a fresh start: after a restore the fragment manager puts the saved fragment
        // back, and replacing it would lose its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.content_frame, MemberCardManagerFragment()).commit()
        }
        val loading = ActivityLoadingLambda(this)
        viewModel.loadingState.observe(this) { loading(it) }
        // The wallet launcher registers its result launchers, so it is made before the screen starts.
        walletMessageHandler.value.observeResults(this)
        val wallet = ActivityWalletCardLambda(this)
        viewModel.walletCardEvent.observe(this) { wallet(it) }
        viewModel.loadFailedEvent.observe(this) {
            // Each load failure shows a new dialog. Its retry button's listener is given this
            // activity.
            AlertDialog.Builder(this)
                .setMessage(R.string.alert_system_busy)
                .setPositiveButton(R.string.member_card_manager_retry, ActivityDialogClickListener(this))
                .show()
        }
    }

    /** The wallet's answer to a card shown in it. */
    fun updateState(shown: Boolean) {
        Toast.makeText(this, if (shown) R.string.member_card_manager_wallet_shown else R.string.alert_system_busy, Toast.LENGTH_SHORT).show()
    }

    /**
     * Anything the reload changes reaches the screen through the observers set in onCreate.
     */
    fun refresh() = viewModel.refreshCards()

    fun showProgress(show: Boolean) {
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun `access$showProgress`(activity: MemberCardManagerActivity, show: Boolean) = activity.showProgress(show)
    }
}
