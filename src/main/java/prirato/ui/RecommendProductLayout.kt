/*
 * Renders a recommendation section as a full-width box holding a one-line title, followed by
 * either a carousel or a grid of product cards, depending on the view type. The title's margins
 * and font weight, and the box's background, come from customUISetting. When isEmpty is true, a
 * placeholder of the matching shape is drawn instead of the products. The other arguments are
 * passed through to the chosen list composable.
 */
package prirato.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import app.listeners.ColorResources
import app.product.cart.ProductCardEntity
import app.instrument.rememberViewCache
import dimens.dpToSp
import recommend.RecommendProductTrackingInfo
import resources.ColorIds
import prirato.ui.RecommendCustomUISetting
import viewtype.RecommendViewType

@Composable
internal fun RecommendProductLayout(
    isEmpty: Boolean,
    title: String = "",
    products: List<ProductCardEntity> = listOf(),
    customUISetting: RecommendCustomUISetting = RecommendCustomUISetting(),
    trackingInfo: RecommendProductTrackingInfo = RecommendProductTrackingInfo(),
    viewType: RecommendViewType,
    viewModelStoreOwner: ViewModelStoreOwner? = null,
) {
    // Remembered across recompositions. It is handed only to the carousel; the grid branch
    // receives no cache.
    val viewCache = rememberViewCache()
    // A set backgroundColor is converted with toInt() and read by Color(Int) as a packed ARGB
    // value. When it is null, the white color resource is used instead.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = customUISetting.backgroundColor?.let { Color(it.toInt()) } ?: colorResource(
                    id = ColorResources.white
                )
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // titleMarginTop and titleMarginStart are read as dp values. Together they offset the
            // title from the top and start edges of the section.
            Spacer(modifier = Modifier.height(customUISetting.titleMarginTop.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
                Spacer(modifier = Modifier.width(customUISetting.titleMarginStart.dp))
                // maxLines = 1 keeps a long title on a single line.
                Text(
                    title,
                    color = colorResource(id = ColorIds.cms_color_black),
                    fontSize = dpToSp(15.dp),
                    fontWeight = customUISetting.titleFontWeight,
                    maxLines = 1
                )
            }
            // This fixed 6dp gap between the title and the content is not taken from
            // customUISetting.
            Spacer(modifier = Modifier.height(6.dp))
            // isEmpty wins over products: a placeholder is shown even if products is non-empty.
            // Any view type other than Carousel or Grid leaves only the title and spacers visible.
            when (viewType) {
                RecommendViewType.Carousel -> {
                    if (isEmpty) {
                        RecommendProductCarouselPlaceholder()
                    } else {
                        RecommendProductCarousel(
                            products = products,
                            uiSetting = customUISetting,
                            trackingInfo = trackingInfo,
                            viewCollection = viewCache,
                            viewModelStoreOwner = viewModelStoreOwner
                        )
                    }
                }

                RecommendViewType.Grid -> {
                    if (isEmpty) {
                        RecommendProductGridPlaceholder()
                    } else {
                        RecommendProductGrid(
                            products = products,
                            uiSetting = customUISetting,
                            trackingInfo = trackingInfo,
                            viewModelStoreOwner = viewModelStoreOwner
                        )
                    }
                }

                else -> {}
            }
        }
    }
}
