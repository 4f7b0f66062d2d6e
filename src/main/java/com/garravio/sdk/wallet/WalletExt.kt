/*
 * Shared helpers for the wallet screens: list lookup, back-press handling, ISO date parsing,
 * reading launch extras and stored settings, image loading, currency formatting and wrapping HTTP
 * calls. Each Fragment extension ties its callback, observers or result listener to
 * viewLifecycleOwner, so it must be called while the fragment's view exists. The two suspend
 * wrappers turn a Retrofit response into a PasscodeCheckResult. They copy a refreshed access token
 * from the headers into the returned model and sort failures into token errors, API errors and
 * thrown exceptions. observeViewModel then routes token errors to a dialog and new tokens to a
 * caller callback.
 */
package com.garravio.sdk.wallet

import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.annotation.DrawableRes
import androidx.camera.core.impl.utils.futures.StoredValueResultListener
import androidx.fragment.app.Fragment
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.load
import coil.request.repeatCount
import config.ServerType
import core.AddCardResultListener
import app.wallet.ui.BaseModel
import app.wallet.ui.DialogHelper
import core.EmptyModel
import app.wallet.ui.ErrorData
import core.ErrorSource
import app.wallet.ui.PayOfflineRepository
import core.R
import app.wallet.ui.SettingsLaunchRequest
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.util.Date
import java.util.Locale
import retrofit2.Response

// Falls back to the first position when nothing matches a non-empty list.
internal fun <T> List<T>.findIndex(predicate: (T) -> Boolean): Int? {
    // Every matching index is collected, but only the first is returned, so matches at 2 and 5
    // give 2.
    val initialIndexes = arrayListOf<Int>()
    forEachIndexed { index, item ->
        if (predicate.invoke(item)) {
            initialIndexes.add(index)
        }
    }
    // An empty list leaves no candidate, so firstOrNull gives null; null is returned only for an
    // empty list.
    return (if (initialIndexes.isEmpty()) {
        if (isNotEmpty()) {
            listOf(0)
        } else {
            emptyList()
        }
    } else { initialIndexes }).firstOrNull()
}


/**
 * The callback goes on the activity's dispatcher and is removed when the view is destroyed. When
 * blockParentBack is true the press stops here and the callback stays enabled. Otherwise the
 * callback disables itself for good and passes the press on to the next enabled callback or to the
 * activity's default handling.
 */
internal fun Fragment.addBackCallback(backBlock: (() -> Unit)?, blockParentBack: Boolean): OnBackPressedCallback {
    return requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
        // backBlock runs only while the fragment is added and visible, but a press is still passed
        // on when blockParentBack is false.
        if (isAdded && isVisible) {
            backBlock?.invoke()
        }
        if (!blockParentBack) {
            // The callback must be disabled before re-dispatching, or onBackPressed would hand the
            // press straight back to it.
            isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}


/** [parseIsoDate] of [text], in the form its callers use. */
@JvmName("parseIsoDateOf")
internal fun parseIsoDate(text: String): Date? = text.parseIsoDate()


/**
 * The text must be a date, a 'T', a time with optional seconds and fraction, and then a literal
 * 'Z'; offsets such as +02:00 fail.
 */
fun String.parseIsoDate(): Date? = try {
    val formatter = DateTimeFormatterBuilder()
        .append(DateTimeFormatter.ISO_LOCAL_DATE)
        .appendLiteral('T')
        .append(DateTimeFormatter.ISO_LOCAL_TIME)
        .appendLiteral('Z')
        .toFormatter(Locale.ROOT)

    // LocalDateTime carries no zone and the Z is matched only as a literal, so the instant depends
    // entirely on the UTC conversion that follows.
    LocalDateTime.parse(this, formatter)
        // assume UTC time
        .toInstant(ZoneOffset.UTC)
        .run { Date.from(this) }
} catch (e: Exception) {
    // Any parse failure, such as a wrong layout or an out-of-range field, yields null instead of
    // throwing.
    null
}


/**
 * With a null intent every read falls back, so the result is null. Missing boolean extras default
 * to verify on and welcome off.
 */
internal fun parseWalletIntent(intent: Intent?): SettingsLaunchRequest? {
    val multiPass = intent?.getStringExtra("walletMultiPass")
    val shouldWalletWelcome = intent?.getBooleanExtra("shouldWalletWelcome", false) ?: false
    val shouldWalletVerify = intent?.getBooleanExtra("shouldWalletVerify", true) ?: true
    val landingPage = PageType.parse(intent?.getStringExtra("walletLanding"))
    // Both the multi-pass extra and a landing page accepted by PageType.parse are required.
    return if (multiPass != null && landingPage != null) {
        SettingsLaunchRequest(multiPass, landingPage, shouldWalletVerify, shouldWalletWelcome)
    } else {
        null
    }
}


fun Context.loadConfig(): PayOfflineRepository {
    val prefs = applicationContext.getSharedPreferences("garravio.spfs", 0)
    // The "wallet" set lists key names, and each name is looked up as its own string entry. The
    // call throws when the set is missing or no value is stored under "pubableKey".
    val publishableKey =
        prefs.getStringSet("wallet", null)?.mapNotNull { key ->
            prefs.getString(key, null)?.let { value -> key to value }
        }?.toMap()?.get("pubableKey") ?: throw Exception("no publishable key")

    val serverType = prefs.getString("garravio.servertype", "")
    val serverDomain = ServerType.fromString(serverType).domain

    // A missing locale becomes an empty residence rather than null.
    val residence = prefs.getString("garravio.locale", "") ?: ""
    return PayOfflineRepository(
        serverDomain, publishableKey, residence
    )
}


internal fun ImageView.loadImage(
    context: Context, @DrawableRes placeholderResId: Int, @DrawableRes errorResId: Int
) {
    // A new loader is built on each call: ImageDecoderDecoder on API 28 and above, GifDecoder
    // below.
    val imageLoader = ImageLoader.Builder(context)
        .components {
            if (Build.VERSION.SDK_INT >= 28) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
        .placeholder(placeholderResId)
        .error(errorResId)
        .build()

    load(placeholderResId, imageLoader) {
        // A repeat count of 0 plays an animated image once without looping.
        repeatCount(0)
    }
}


internal fun Fragment.observeViewModel(viewModel: CollectFlowHelper, onUpdateToken: (String) -> Unit) {
    viewModel.run {
        // Null errors and null tokens are skipped.
        errorLiveData.observe(viewLifecycleOwner) { error ->
            error?.also {
                // The when has no else branch, so a new TokenErrorType case must get a message
                // here before the code compiles.
                val resId = when (it) {
                    TokenErrorType.TokenUnauthorized -> R.string.error_dialog_system_description
                    TokenErrorType.TokenAbandoned -> R.string.error_token_abandoned
                    TokenErrorType.DuplicatedLoginDetected -> R.string.dialog_duplicated_detected_desc
                }
                val message = getString(resId)
                DialogHelper.show(
                    requireActivity(), message = message, listener = SharedErrorHandler(it)
                )
            }
        }

        tokenLiveData.observe(viewLifecycleOwner) { token ->
            if (token != null) {
                onUpdateToken.invoke(token)
            }
        }
    }
}


internal fun Fragment.setAddCardResultListener(onSuccess: () -> Unit) {
    // The listener sits on the activity's fragment manager, so a result set there under this key
    // by any fragment reaches it. Registering the same key again replaces the earlier listener.
    requireActivity().supportFragmentManager.setFragmentResultListener(
        "add.credit.card", viewLifecycleOwner, AddCardResultListener(this, onSuccess)
    )
}


internal fun Fragment.setStoredValueResultListener(onResult: (success: Boolean) -> Unit) {
    // This works like the card listener but uses its own key, so the two results do not interfere.
    requireActivity().supportFragmentManager.setFragmentResultListener(
        "stored.value.request", viewLifecycleOwner, StoredValueResultListener(onResult)
    )
}


internal fun formatCurrency(minorValue: Int, currency: Currency): String {
    // For example, minorValue 12345 with currencyMinors 2 gives 123.45. With currencyMinors 0 the
    // value is printed unchanged.
    val major = BigDecimal(minorValue).movePointLeft(currency.currencyMinors)
    // Fraction digits are pinned to currencyMinors, and the currency code and the currency's
    // separators replace the locale's. Other parts of the pattern, such as where the symbol goes,
    // still follow the default locale.
    return (NumberFormat.getCurrencyInstance() as DecimalFormat).apply {
        maximumFractionDigits = currency.currencyMinors
        minimumFractionDigits = currency.currencyMinors
        decimalFormatSymbols = DecimalFormatSymbols().apply {
            currencySymbol = currency.currencyCode
            internationalCurrencySymbol = currency.currencyCode
            decimalSeparator = currency.decimalSeparator
            groupingSeparator = currency.thousandSeparator
        }
        roundingMode = RoundingMode.DOWN
    }.format(major)
}


/**
 * A success with a body gives Success, and a success without a body gives ApiError with the HTTP
 * code. A failure parses the error body and gives TokenError when its code is a token error, else
 * ApiError. Anything thrown, including during parsing, gives Unexpected.
 */
internal suspend fun <T : BaseModel> result(func: suspend () -> Response<T>): PasscodeCheckResult<T> {
    return try {
        val response = func.invoke()
        val header = response.headers()
        // The server may send a refreshed access token in this header.
        val key = header.names().firstOrNull { it.equals("n1-access-token", true) }
        val updatedToken = if (key != null) header[key] else null
        val body = response.body()
        if (response.isSuccessful) {
            if (body == null) {
                PasscodeCheckResult.ApiError(
                    ErrorData(response.code(), UnbindConfirmState("NullBody", "Body is null", ErrorSource.Unknown))
                )
            } else {
                if (updatedToken != null) {
                    // Callers receive the refreshed token only through this field on the returned
                    // body.
                    body.accessToken = updatedToken
                }
                PasscodeCheckResult.Success(body)
            }
        } else {
            // A missing error body passes null to UnbindConfirmState.parse.
            val unbindState = UnbindConfirmState.parse(response.errorBody()?.string())
            val tokenError = TokenErrorType.parse(unbindState.code)
            if (tokenError == null) {
                PasscodeCheckResult.ApiError(ErrorData(response.code(), unbindState))
            } else {
                PasscodeCheckResult.TokenError(tokenError)
            }
        }
    } catch (e: Exception) {
        PasscodeCheckResult.Unexpected(e)
    }
}


/**
 * This follows result's mapping for calls without a body; every success yields a fresh EmptyModel,
 * so no null-body error can arise.
 */
internal suspend fun emptyResult(func: suspend () -> Response<Unit>): PasscodeCheckResult<EmptyModel> {
    return try {
        val response = func.invoke()
        val header = response.headers()
        // The server may send a refreshed access token in this header.
        val key = header.names().firstOrNull { it.equals("n1-access-token", true) }
        val updatedToken = if (key != null) header[key] else null
        if (response.isSuccessful) {
            PasscodeCheckResult.Success(EmptyModel().also {
                if (updatedToken != null) {
                    it.accessToken = updatedToken
                }
            })
        } else {
            val unbindState = UnbindConfirmState.parse(response.errorBody()?.string())
            val tokenError = TokenErrorType.parse(unbindState.code)
            if (tokenError == null) {
                PasscodeCheckResult.ApiError(ErrorData(response.code(), unbindState))
            } else {
                PasscodeCheckResult.TokenError(tokenError)
            }
        }
    } catch (e: Exception) {
        PasscodeCheckResult.Unexpected(e)
    }
}
