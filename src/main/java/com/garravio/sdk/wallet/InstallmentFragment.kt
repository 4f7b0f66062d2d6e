package com.garravio.sdk.wallet

import androidx.fragment.app.Fragment

/** The wallet's instalment page, plain for now: its content comes with the wallet area; its back button goes back. */
class InstallmentFragment : Fragment()
