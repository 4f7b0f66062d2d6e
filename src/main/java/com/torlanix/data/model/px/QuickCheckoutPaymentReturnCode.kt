package com.torlanix.data.model.px

/** The quick-checkout payment call's return codes: API0009 gives the payment URL, API7001–7004 refuse it. */
enum class QuickCheckoutPaymentReturnCode {
    API0009, API7001, API7002, API7003, API7004;

    companion object {
        @JvmStatic
        fun from(returnCode: String?): QuickCheckoutPaymentReturnCode? = entries.firstOrNull { it.name == returnCode }
    }
}
