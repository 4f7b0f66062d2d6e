/*
 * Gson model for one block's attributes; every field is nullable and defaults to null, so keys
 * missing from the JSON leave that field null rather than failing to parse.
 */
package app.salepage.response

import app.salepage.attribute.SpaceInfo
import app.salepage.attribute.Title
import com.google.gson.annotations.SerializedName

data class ActivityAAttributesResponse(
    @SerializedName("isFirstView")
    val isFirstView: Boolean? = null,

    @SerializedName("title")
    val title: Title? = null,

    @SerializedName("scheduleInfo")
    val scheduleInfo: ScheduleInfoResponse? = null,

    @SerializedName("fontStyle")
    val fontStyle: FontStyleResponse? = null,

    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfo? = null
)
