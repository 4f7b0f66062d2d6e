package com.torlanix.wallet

import com.torlanix.activity.NyActionBarActivity

/** A routed screen, plain for now: its content comes with its area. */
class WalletWelcomeActivity : NyActionBarActivity()
