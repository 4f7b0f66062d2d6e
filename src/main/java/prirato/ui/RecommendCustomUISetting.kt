/*
 * Carousel appearance options; itemBorderMargin is read as dp for the row's outer edge padding.
 */
package prirato.ui

import androidx.compose.ui.text.font.FontWeight

data class RecommendCustomUISetting(
    val titleMarginTop: Int = 0,
    val titleMarginStart: Int = 10,
    val titleFontWeight: FontWeight = FontWeight.Light,
    val itemBorderMargin: Int = 10,
    val backgroundColor: Int? = null,
)
