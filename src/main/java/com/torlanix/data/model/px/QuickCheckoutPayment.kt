/*
 * Wraps the quick-checkout payment reply, whose Data holds the app payment URL under explicitly
 * named top-level keys.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

/** The quick-checkout payment call's reply. */
data class QuickCheckoutPayment(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: Data?,
) {
    data class Data(val appPaymentUrl: String?)
}
