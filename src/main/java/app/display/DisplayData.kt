package app.display

/** What a promotion page shows of its promotion (PromoteThemeView.setPromotionData); nothing in the first commit fills it. */
class DisplayData(val title: String? = null)
