package com.torlanix.switchCurrency

import androidx.fragment.app.Fragment

/** The currency page (its screen comes with its area). */
open class SwitchCurrencyFragment : Fragment()
