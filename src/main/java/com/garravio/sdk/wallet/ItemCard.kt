package com.garravio.sdk.wallet

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.wallet.ui.StoredValueCardDataItem
import app.wallet.ui.StoredValueCardItemContent

/** A stored-value card in the card list: its image (a tap selects it) and balance; the chosen one [state] is framed. */
@Composable
fun ItemCard(item: StoredValueCardDataItem, state: Boolean, onClick: () -> Unit) {
    Column(Modifier.border(2.dp, if (state) Color(0xFF1E88E5) else Color.Transparent)) {
        StoredValueCardItemContent(item, 96.dp, onClick).Content()
        Text(item.moneyText)
    }
}
