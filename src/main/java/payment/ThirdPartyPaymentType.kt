/*
 * Lists third-party payment services; JKOPay is its only value.
 */
package payment

enum class ThirdPartyPaymentType { JKOPay }
