/*
 * Lists the header icon choices; Gson reads and writes each by its constant name.
 */
package header.back

import com.google.gson.annotations.SerializedName

enum class HeaderIcon {
    @SerializedName("Back")
    Back,

    @SerializedName("Close")
    Close,

    @SerializedName("Nothing")
    Nothing,
}
