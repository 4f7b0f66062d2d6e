/*
 * Inflates the pay-type selection layout into this view and forwards taps on its member card,
 * credit card and close items to a listener. The actions object passed in is stored as that
 * listener, so PxPayTypeActions must implement the nested interface. Each tap becomes one callback
 * with no arguments.
 */
package com.torlanix.px

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.IdResources
import app.listeners.LayoutResources

@StabilityInferred(parameters = 0)
class PxPayTypeView(
    context: Context,
    actions: PxPayTypeActions
) : ConstraintLayout(context, null, 0) {
    /**
     * Typed as the interface, so the click lambdas can reach only the three callbacks.
     */
    val listener: PxPayTypeListener = actions

    init {
        // Attaching to root makes the inflated views children of this view, and the lookups below
        // depend on that.
        LayoutInflater.from(context).inflate(LayoutResources.custom_view_pxpay_pay_type, this, true)

        findViewById<View>(IdResources.costum_view_pxpay_pay_type_membercard).setOnClickListener {
            listener.onMemberCardClick()
        }
        findViewById<View>(IdResources.costum_view_pxpay_pay_type_creditcard).setOnClickListener {
            listener.onCreditCardClick()
        }
        findViewById<View>(IdResources.costum_view_pxpay_pay_type_close).setOnClickListener {
            listener.onCloseClick()
        }
    }

    interface PxPayTypeListener {
        fun onMemberCardClick()
        fun onCreditCardClick()
        fun onCloseClick()
    }
}
