package com.torlanix.module.promotion.ui.v3

import androidx.fragment.app.Fragment

/** The promotion page of the promotion engine (plain: its area brings it; a dialog's listener closes its activity). */
class PromoteDetailFragment : Fragment()
