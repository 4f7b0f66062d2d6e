/*
 * Gson model for a schedule window whose start and end times stay unparsed strings.
 */
package app.salepage.response

import com.google.gson.annotations.SerializedName

data class ScheduleInfoResponse(
    @SerializedName("startTime")
    val startTime: String? = null,

    @SerializedName("endTime")
    val endTime: String? = null
)
