/*
 * Tells whether a payment protocol string resolves to the BoCPay payment type.
 */
package app.listeners

import payment.PaymentType

object BoCPayPredicate : (String) -> Boolean {
    override fun invoke(protocol: String): Boolean {
        return PaymentType.from(protocol) == PaymentType.BoCPay
    }
}
