/*
 * Draws the my-coupon page from the handler's view model and sends each tap back to the handler. A
 * logged-out member sees only the login button. Otherwise the page shows the filter and list
 * buttons, then a spinner, an empty note or the coupon rows. A dialog shown below the page follows
 * the view model's dialogState.
 */
package mycouponui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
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
import app.coupon.dialog.CouponDialogState
import app.helper.LoginHelper
import com.torlanix.R
import content.CouponContentParams
import mycoupon.MyCouponActionHandler

/** The my-coupon page: the member's usable coupons, each with its use button; a login button when logged out. */
@Composable
fun MyCouponScreen(
    modifier: Modifier,
    myCouponActionHandler: MyCouponActionHandler,
    isLoading: Boolean,
    contentParams: CouponContentParams,
) {
    val handler = myCouponActionHandler
    val vm = handler.viewModel
    // Keyed on Unit, this effect runs once each time the screen enters composition, and the
    // handler's own loaded flag keeps the first fetch to one per handler.
    LaunchedEffect(Unit) { handler.onShown() }
    Column(modifier) {
        if (!LoginHelper.isLogin()) {
            Button(onClick = handler::onLoginClick, Modifier.padding(16.dp)) { Text(stringResource(R.string.coupon_login)) }
            // Ends only the Column's content; the dialog block after the Column still runs for a
            // logged-out member.
            return@Column
        }
        Row(Modifier.fillMaxWidth()) {
            if (vm.isFilterEnabled.value) TextButton(onClick = handler::onFilterClick) { Text(stringResource(R.string.coupon_filter)) }
            TextButton(onClick = handler::onCouponListClick) { Text(stringResource(R.string.coupon_main_tab_list)) }
        }
        when {
            // The spinner shows when either the caller's loading flag or the view model's flag is
            // set, and that check comes before the empty case.
            isLoading || vm.isLoading.value -> Box(Modifier.fillMaxWidth(), Alignment.Center) { CircularProgressIndicator() }
            vm.myCoupons.value.isEmpty() -> Text(stringResource(R.string.my_coupon_empty), Modifier.padding(16.dp))
            else -> Column(Modifier.verticalScroll(rememberScrollState())) {
                vm.myCoupons.value.forEach { row ->
                    Row(
                        Modifier.fillMaxWidth().clickable { handler.onCouponClick(row.item.coupon) }.padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The weight takes the width left over, which keeps the transfer and use
                        // buttons at the row's end.
                        Column(Modifier.weight(1f)) {
                            Text(row.item.name)
                            Text(stringResource(R.string.coupon_end_date, row.item.endDate))
                        }
                        TextButton(onClick = { handler.onTransferClick(row.item.coupon) }) { Text(stringResource(R.string.coupon_transfer)) }
                        // Only offline coupons get a use button, and row.isResearch decides
                        // whether onUseClick loads the exchange place or starts offline use.
                        if (row.item.coupon.isOffline) {
                            Button(onClick = { handler.onUseClick(row.item.coupon, row.isResearch) }) { Text(stringResource(R.string.coupon_use)) }
                        }
                    }
                }
            }
        }
    }
    // In the CouponDetail state, confirmOfflineUse runs once per state value, resets uiEvent to
    // Idle and shows its confirm dialog. Any other non-idle state gets an alert whose dismiss and
    // OK both set uiEvent back to Idle. ItemsLoaded items are joined one per line, and
    // ExchangeDetail shows the place's name and outer location code.
    when (val state = vm.dialogState.value) {
        is CouponDialogState.Idle -> Unit
        is CouponDialogState.CouponDetail -> LaunchedEffect(state) { handler.confirmOfflineUse(state) }
        else -> AlertDialog(
            onDismissRequest = { vm.uiEvent.value = CouponDialogState.Idle },
            confirmButton = { TextButton(onClick = { vm.uiEvent.value = CouponDialogState.Idle }) { Text(stringResource(R.string.ok)) } },
            text = {
                Text(
                    when (state) {
                        is CouponDialogState.ItemsLoaded -> state.items.joinToString("\n")
                        is CouponDialogState.ExchangeDetail -> stringResource(
                            R.string.coupon_exchange_location, state.exchangeLocation.name, state.exchangeLocation.outerLocationCode,
                        )
                        else -> ""
                    }
                )
            },
        )
    }
}
