package app.wallet.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlanix.R

/** Whether the card list shows its cards' remove entries. */
class ItemStateHolder {
    var state by mutableStateOf(false)
}

/** One card of the card management list: brand, bank and masked number; default or make default; remove while editing. */
object CreditCardManageItemView {
    @Composable
    fun Show(
        item: CreditCardManageItem,
        state: Boolean,
        clickListener: (CreditCardManageItem) -> Unit,
        selectListener: (CreditCardManageItem) -> Unit,
        removeListener: (CreditCardManageItem) -> Unit,
    ) {
        Row(Modifier.fillMaxWidth().clickable { clickListener(item) }.padding(16.dp)) {
            Column(Modifier.weight(1f)) {
                Text(listOfNotNull(item.brand, item.bankName).joinToString(" · "))
                Text(item.creditCardDigits.chunked(4).joinToString(" ") { it.joinToString("") }, color = if (item.isExpired) Color.Gray else Color.Unspecified)
                if (item.isExpired) Text(stringResource(R.string.wallet_card_expired), color = Color.Red)
            }
            if (item.isDefault) {
                Text(stringResource(R.string.wallet_card_default))
            } else {
                Text(stringResource(R.string.wallet_card_set_default), Modifier.clickable { selectListener(item) }.padding(start = 8.dp))
            }
            if (state) Text(stringResource(R.string.wallet_card_remove), Modifier.clickable { removeListener(item) }.padding(start = 8.dp), color = Color.Red)
        }
    }
}
