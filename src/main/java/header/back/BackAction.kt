/*
 * Enumerates back-button behaviours; Gson serializes each under its own constant name.
 */
package header.back

import com.google.gson.annotations.SerializedName

enum class BackAction {
    @SerializedName("JsiBack")
    JsiBack,

    @SerializedName("NativeBack")
    NativeBack,

    @SerializedName("Nothing")
    Nothing,
}
