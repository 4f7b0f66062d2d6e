/*
 * Gson model for a title and spacing, with mutable nullable fields that default to null.
 */
package app.salepage.response

import app.salepage.attribute.SpaceInfo
import app.salepage.attribute.Title
import com.google.gson.annotations.SerializedName

data class ActivityBAttributesResponse(
    @SerializedName("title")
    var title: Title? = null,

    @SerializedName("spaceInfo")
    var spaceInfo: SpaceInfo? = null
)
