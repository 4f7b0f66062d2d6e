package app.cms

/** A CMS block's spacing setting, as its attributes JSON gives it. */
class SpaceInfo(
    val backgroundColor: String? = null,
    val spacingSetting: String? = null,
    val paddingTop: Int? = null,
    val paddingBottom: Int? = null,
    val paddingLeft: Int? = null,
    val paddingRight: Int? = null,
)
