package app.wallet.ui

import androidx.fragment.app.FragmentActivity

/** Leaves the wallet: its host screen closes. */
fun FragmentActivity.finishWallet() = finish()
