package com.torlanix.px

import android.content.Context
import px.PxPayLink

/** The PX Pay pay-type chooser's choices: a card type opens PX Pay on it, close only dismisses. */
class PxPayTypeActions(val context: Context, val dialog: PXPayTypeDialogFragment) : PxPayTypeView.PxPayTypeListener {
    override fun onMemberCardClick() = open(PxPayLink.TYPE_MEMBER_CARD)

    override fun onCreditCardClick() = open(PxPayLink.TYPE_CREDIT_CARD)

    override fun onCloseClick() {
        dialog.dismiss()
    }

    private fun open(payType: String) {
        context.startActivity(PxPayLink().intent(context, payType))
        dialog.dismiss()
    }
}
