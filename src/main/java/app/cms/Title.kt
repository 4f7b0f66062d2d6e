package app.cms

/** A CMS block's title setting, as its attributes JSON gives it. */
class Title(
    val isTurnOn: Boolean? = null,
    val isHide: Boolean? = null,
    val title: String? = null,
    val subTitle: String? = null,
)
