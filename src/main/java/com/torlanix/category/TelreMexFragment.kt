package com.torlanix.category

import androidx.fragment.app.Fragment

/** A routed screen, plain for now: its content comes with its area. */
class TelreMexFragment : Fragment()
