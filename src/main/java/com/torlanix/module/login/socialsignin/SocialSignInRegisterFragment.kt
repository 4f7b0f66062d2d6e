package com.torlanix.module.login.socialsignin

import androidx.fragment.app.Fragment

/** The social sign-in registration page (its area brings it). */
class SocialSignInRegisterFragment : Fragment() {
    companion object {
        @JvmField
        var l: Int = 0
    }
}
