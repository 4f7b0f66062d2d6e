package com.torlanix.web

import androidx.fragment.app.Fragment

/** A routed screen, plain for now: its content comes with its area. */
class MyTradesOrderFragment : Fragment()
