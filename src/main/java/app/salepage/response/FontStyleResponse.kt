/*
 * Gson model for a text color and a background color, both kept as raw strings.
 */
package app.salepage.response

import com.google.gson.annotations.SerializedName

data class FontStyleResponse(
    @SerializedName("color")
    val color: String? = null,

    @SerializedName("backgroundColor")
    val backgroundColor: String? = null
)
