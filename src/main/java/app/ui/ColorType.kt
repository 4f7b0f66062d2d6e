package app.ui

/** The theme colour roles a view can take its colour from. */
enum class ColorType { regularColor, mainThemeColor }
