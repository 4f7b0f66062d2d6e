/*
 * Moshi-mapped membership card bundle that implements MembershipCardBundle; missing strings
 * default to empty and missing flags to false, so no field is null.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.MembershipCardBundle
import com.squareup.moshi.Json

data class MembershipCardBundleData(
    @Json(name = "title")
    val title: String = "",

    @Json(name = "imageUrl")
    val imageUrl: String = "",

    @Json(name = "isDefault")
    val isDefault: Boolean = false,

    @Json(name = "isOnlineIssued")
    val isOnlineIssued: Boolean = false
) : MembershipCardBundle
