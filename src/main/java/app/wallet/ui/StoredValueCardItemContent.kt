package app.wallet.ui

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import imageloader.RemoteImage

/**
 * Content composable for a single stored value card item.
 *
 * @param item Card data to display
 * @param cardHeight Height of the card
 * @param onClick Callback when card is clicked
 */
class StoredValueCardItemContent(
    private val item: StoredValueCardDataItem,
    private val cardHeight: Dp,
    private val onClick: () -> Unit,
) {
    @Composable
    fun Content() {
        // Keyed on onClick, so the adapter is rebuilt only when a different callback arrives.
        // Otherwise the same instance is kept across recompositions.
        val clickListener = remember(onClick) { CallbackAdapter(onClick) }
        // The default card image shows while loading and when loading fails. The height is fixed,
        // and FillHeight scaling sets the width while keeping the aspect ratio.
        RemoteImage(
            model = item.imageUrl,
            contentDescription = "",
            modifier = Modifier
                .height(cardHeight)
                .noIndicationClickable(enabled = true, onClick = clickListener),
            contentScale = ContentScale.FillHeight,
            placeholder = painterResource(R.drawable.member_card_default),
            error = painterResource(R.drawable.member_card_default),
        )
    }
}
