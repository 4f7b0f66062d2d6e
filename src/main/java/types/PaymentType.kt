/*
 * Payment kinds; PXPay is the only one, so any when over it has one case.
 */
package types

enum class PaymentType { PXPay }
