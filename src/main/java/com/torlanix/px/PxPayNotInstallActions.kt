/*
 * Handles the two buttons of the payment-app-missing dialog: one opens the store page for the
 * PXPay payment app, and both close the dialog afterwards.
 */
package com.torlanix.px

import android.content.Context
import android.content.Intent
import android.net.Uri
import config.AppConfig
import payment.PaymentType

class PxPayNotInstallActions(val context: Context, val dialog: PXPayNotInstallDialogFragment) : PxPayNotInstallView.PxPayNotInstallListener{
    override fun onGoDownload() {
        // If no payment app or package name is found, the let block is skipped and no store page
        // opens, but the dialog is still dismissed.
        AppConfig.findPaymentApp(PaymentType.PXPay)?.getPackageName()?.let {
            val intent = Intent(Intent.ACTION_VIEW)
            // Android needs this flag to start an activity from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.parse("market://details?id=$it")
            context.startActivity(intent)
        }
        dialog.dismiss()
    }

    override fun onNextTime() {
        dialog.dismiss()
    }

}
