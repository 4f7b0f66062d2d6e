package com.torlanix.invitecode

import androidx.fragment.app.Fragment

/** A routed screen, plain: the first commit holds none of its content. */
class InviteCodeFragment : Fragment()
