/*
 * Holds one composable lambda that draws the mobile device icon tinted with the black_600 color.
 * It is created once and can be reused wherever the verify screen shows that icon.
 */
package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.garravio.sdk.wallet.R

private object VerifyScreenSingletons {
    val verifyScreenIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_device_mobile),
            contentDescription = "",
            colorFilter = ColorFilter.tint(colorResource(R.color.black_600))
        )
    }
}
