package com.torlanix.brivanor.v3.cardmanager.forgetcard

import androidx.fragment.app.DialogFragment

/** The popup for an expired forgotten-card code (plain: nothing shows it yet); its button runs what the opener hands in. */
class VerifyCodeExpiredPopup : DialogFragment() {
    var onButtonClick: (() -> Unit)? = null
}
