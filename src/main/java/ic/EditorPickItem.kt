package ic

/** An editor's pick: one published content (article, album or video) with its cover. */
data class EditorPickItem(
    val pubContentId: Int,
    val title: String,
    val subTitle: String,
    val publishedDate: String,
    val type: String,
    val firmUrl: String,
    val coverImageUrl: String,
) : ListItem
