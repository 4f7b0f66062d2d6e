package com.torlanix.brivanor.v3.cardmanager.forgetcard

import androidx.fragment.app.Fragment

/** A routed screen, plain for now: its content comes with its area. */
class VerifyCodeFragment : Fragment()
