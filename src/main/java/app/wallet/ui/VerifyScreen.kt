/*
 * Draws the SMS verification page from two state holders that the caller passes in. The typed code
 * stays local to the screen, while the code-field mark and the resend section come from
 * settingState and noReceiveSMSSectionState. Input is cut down to at most six digits, and only a
 * full six-digit code reaches onCodeComplete. The "no SMS received" link is grey and does nothing
 * while initCountdown is set. Once clicked, the section switches to a resend link that works only
 * when no resend countdown runs and sending is not restricted.
 */
package app.wallet.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torlanix.R

/**
 * The SMS verify page's content: where the code went, the code field (six digits go to
 * [settingState]'s onCodeComplete; a wrong or invalid code is marked), and the "no SMS received"
 * section: after its first countdown it offers to send the code again, once its own countdown ends.
 */
@Composable
fun VerifyScreen(
    activateColor: Int,
    activateEnableColor: Int,
    phoneNumber: String,
    countryCode: Int,
    settingState: SettingsState,
    noReceiveSMSSectionState: NoReceiveSMSSectionState
) {
    // The code is kept only in this composition, so it survives recomposition, but the view model
    // never sees a partial code.
    var code by remember { mutableStateOf("") }
    Column(Modifier.fillMaxWidth().padding(24.dp)) {
        // A countryCode of 0 or below shows the bare number; countryCode 44 with "5550100" shows
        // "+44 5550100".
        Text(stringResource(R.string.wallet_verify_sent_to, if (countryCode > 0) "+$countryCode $phoneNumber" else phoneNumber), fontSize = 16.sp)
        // Non-digits are dropped and input is capped at six, so pasting "12-34 567" yields
        // "123456" and calls onCodeComplete. Any later edit that still leaves six digits calls it
        // again.
        BasicTextField(
            value = code,
            onValueChange = { typed ->
                val digits = typed.filter { it.isDigit() }.take(6)
                code = digits
                if (digits.length == 6) settingState.onCodeComplete(digits)
            },
            textStyle = TextStyle(fontSize = 28.sp, letterSpacing = 8.sp, color = Color(activateColor)),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)
        )
        settingState.message?.let {
            // Any mark other than Incorrect, which can only be Invalid, shows the invalid-code
            // text.
            Text(stringResource(if (it == VerifyCodeError.Incorrect) R.string.wallet_verify_code_incorrect else R.string.wallet_verify_code_invalid), color = Color.Red)
        }
        val initCountdown = noReceiveSMSSectionState.initCountdown
        // Before the click, the countdown text stands in for the link label, and a null
        // initCountdown means the link is live.
        if (!noReceiveSMSSectionState.isNoReceiveSMSClicked) {
            Text(
                initCountdown ?: stringResource(R.string.wallet_verify_no_sms),
                color = Color(if (initCountdown == null) activateColor else android.graphics.Color.GRAY),
                modifier = Modifier.padding(top = 16.dp).clickable(enabled = initCountdown == null) { noReceiveSMSSectionState.onNoReceiveSMSClick() }
            )
        } else {
            val resendCountdown = noReceiveSMSSectionState.resendCountdown
            // The restricted flag keeps the resend link grey even after its countdown has ended.
            val canResend = resendCountdown == null && !noReceiveSMSSectionState.restricted
            Text(
                if (resendCountdown != null) stringResource(R.string.wallet_verify_resend_in, resendCountdown) else stringResource(R.string.wallet_verify_resend),
                color = Color(if (canResend) activateEnableColor else android.graphics.Color.GRAY),
                modifier = Modifier.padding(top = 16.dp).clickable(enabled = canResend) { noReceiveSMSSectionState.resendVerification() }
            )
        }
    }
}
