package prirato.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The carousel's place while it has no products yet: one plain grey band of a card's height. */
@Composable
fun RecommendProductCarouselPlaceholder() {
    Box(Modifier.fillMaxWidth().height(220.dp).background(Color(0xFFEEEEEE)))
}

/** The grid's place while it has no products yet: one plain grey block of two rows of cards. */
@Composable
fun RecommendProductGridPlaceholder() {
    Box(Modifier.fillMaxWidth().height(440.dp).background(Color(0xFFEEEEEE)))
}
