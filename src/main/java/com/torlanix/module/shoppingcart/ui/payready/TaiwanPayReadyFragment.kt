package com.torlanix.module.shoppingcart.ui.payready

import androidx.fragment.app.Fragment

/** The shopping cart's Taiwan Pay page (plain: its area brings it; the exit dialog's listener goes home from it). */
class TaiwanPayReadyFragment : Fragment()
