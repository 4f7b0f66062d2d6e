/*
 * Draws the coupon list page from the view model's Compose states and sends every tap to the
 * action handler. On first composition it tells the handler the page is shown, which starts the
 * first load. A pending collect message shows once as a toast and is then cleared. The body shows,
 * in order of precedence, a spinner, the error text, the empty text or the rows.
 */
package couponlistui

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlanix.R
import content.CouponContentParams
import couponlist.CouponListActionHandler
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The coupon list page: the filter and my-coupon buttons, then a row per coupon with its collect button. */
@Composable
fun CouponListScreen(
    modifier: Modifier,
    couponListActionHandler: CouponListActionHandler,
    isLoading: Boolean,
    contentParams: CouponContentParams,
) {
    val handler = couponListActionHandler
    val vm = handler.viewModel
    // Keyed on Unit, this runs once each time the screen enters composition, not on recomposition;
    // the view model's own flag stops later entries from reloading.
    LaunchedEffect(Unit) { handler.onShown(contentParams) }
    // The toast's effect is keyed on the message text, and nulling the message afterwards lets the
    // same text show again after the next collect.
    vm.message.value?.let { msg ->
        LaunchedEffect(msg) {
            Toast.makeText(handler.activity, msg, Toast.LENGTH_SHORT).show()
            vm.message.value = null
        }
    }
    Column(modifier) {
        Row(Modifier.fillMaxWidth()) {
            TextButton(onClick = handler::onFilterClick) { Text(stringResource(R.string.coupon_filter)) }
            TextButton(onClick = handler::onMyCouponClick) { Text(stringResource(R.string.coupon_main_tab_my_coupon)) }
            TextButton(onClick = handler::onRefresh) { Text(stringResource(R.string.coupon_refresh)) }
        }
        when {
            // Either the host screen's loading or the list's own load shows the spinner, which
            // hides an error or the previous rows during a reload.
            isLoading || vm.isLoading.value -> Box(Modifier.fillMaxWidth(), Alignment.Center) { CircularProgressIndicator() }
            vm.isError.value -> Text(stringResource(R.string.coupon_list_error), Modifier.padding(16.dp))
            // Reached only when not loading and not failed, so an empty list here means a finished
            // load with no coupons.
            vm.coupons.value.isEmpty() -> Text(stringResource(R.string.coupon_list_empty), Modifier.padding(16.dp))
            else -> Column(Modifier.verticalScroll(rememberScrollState())) {
                vm.coupons.value.forEach { item ->
                    Row(
                        Modifier.fillMaxWidth().clickable { handler.onCouponClick(item) }.padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(Modifier.weight(1f)) {
                            Text(item.Name.orEmpty())
                            item.EndDateTime?.let {
                                // The end date is formatted as yyyy/MM/dd with the US locale, in
                                // the device's time zone.
                                Text(stringResource(R.string.coupon_end_date, SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date(it.timeLong))))
                            }
                        }
                        // A collected coupon shows text instead of a button, but its row still
                        // opens the detail.
                        if (item.IsCollected) {
                            Text(stringResource(R.string.coupon_collected))
                        } else {
                            Button(onClick = { handler.onCollectClick(item) }) { Text(stringResource(R.string.coupon_collect)) }
                        }
                    }
                }
            }
        }
    }
}
