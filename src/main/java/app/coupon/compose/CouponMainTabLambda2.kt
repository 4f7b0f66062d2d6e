/*
 * Supplies pager page content, where each page fills the space it is given and shows a text label
 * built from its index.
 */
package app.coupon.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val CouponMainTabLambda2: @Composable PagerScope.(page: Int) -> Unit = { page ->
    Box(modifier = Modifier.fillMaxSize()) {
        // The index comes from the pager and starts at zero, so the third page reads "page 2".
        Text(text = "page $page")
    }
}
