package com.torlanix.module.shoppingcart.ui.quickcheckout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.rx.ErrorReporter

import checkout.AppInfoEvent
import checkout.CheckoutHintLiveDataFactory
import checkout.CheckoutItem
import checkout.DialogLiveDataFactory
import checkout.DialogMessage
import checkout.ErrorEvent
import checkout.ErrorMessageEvent
import checkout.LiveEventFactory
import checkout.OrderInfo
import checkout.ProductListLiveDataFactory
import checkout.QuickCheckoutRepo
import checkout.ShowCheckoutBlockMessage

import com.torlanix.data.model.px.QuickCheckoutPaymentReturnCode
import com.torlanix.data.model.px.QuickCheckoutRequestBody
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef

import config.AppConfig

import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import network.requestQuickCheckoutPayment

import payment.AppInfo
import payment.PaymentType

class QuickCheckoutViewModel(private val repo: QuickCheckoutRepo = QuickCheckoutRepo()) : ViewModel() {

  data class ReceiverInfo(
    val name: String,
    val phone: String,
    val address: String
  )

  data class PromotionInfo(
    val discount: BigDecimal,
    val hasPromotionCodeDiscount: Boolean,
    val promotionCode: String
  )

  data class PayInfo(
    val displayName: String,
    val type: String
  )

  // Falls back to the current pay info's type when no statistics type is given
  fun resolvePaymentType(def: StatisticsTypeDef?) =
    (def ?: StatisticsTypeDef.from(payInfoLiveData.value?.type))?.let { typeDef ->
      PaymentType
        .from(typeDef)?.let(AppConfig::toPaymentMethod)
    }

  private val loadingLiveData by lazy { MutableLiveData<Boolean>() }
  /**
   * Exposes the backing instance as mutable, so callers can post to it too.
   */
  val loading: MutableLiveData<Boolean> get() = loadingLiveData

  // payment type
  val paymentTypeLiveData by lazy { MutableLiveData<String>() }

  // pay info
  val payInfoLiveData by lazy { MutableLiveData<PayInfo>() }

  data class ButtonClickableStatus(
    val editButtonStatus: Boolean,
    val confirmButtonStatus: Boolean,
    val checkoutButtonStatus: Boolean
  )

  private val buttonStatusLiveData by lazy { MutableLiveData<ButtonClickableStatus>() }

  val buttonStatus: MutableLiveData<ButtonClickableStatus> get() = buttonStatusLiveData

  // promotion
  val promotionLiveData by lazy { MutableLiveData<PromotionInfo>() }

  // receiver
  val receiverLiveData by lazy { MutableLiveData<ReceiverInfo>() }

  // shipping
  val shippingLiveData by lazy { MutableLiveData<ReceiverInfo>() }

  // Get pointOption
  val pointLiveData by lazy { MutableLiveData<BigDecimal>() }

  // Get couponOption
  val couponLiveData by lazy { MutableLiveData<BigDecimal>() }

  // Get totalOption
  val totalLiveData by lazy { MutableLiveData<BigDecimal>() }

  // tax type
  val invoiceLiveData by lazy { MutableLiveData<String>() }
  val itemListLiveData by lazy { MutableLiveData<String>() }
  val storeLiveData by lazy { MutableLiveData<Int>() }
  val paymentUrlLiveData by lazy { MutableLiveData<String>() }
  val remarkLiveData by lazy { MutableLiveData<String>() }
  private val popupEventLiveData by lazy { MutableLiveData<PopupEvent>() }
  val popupEvent: MutableLiveData<PopupEvent> get() = popupEventLiveData

  enum class PopupAction {
    DismissPopup, SelectRetailStore, Checkout, GoToHome, GoToTradesOrderList, GoToShoppingCart, Nothing
  }

  // delivery type
  val deliveryLiveData by lazy { MutableLiveData<String>() }

  val errorMessageLiveData by lazy { MutableLiveData<ErrorMessageEvent>() }
  /**
   * Disables every button and shows loading, then posts a checkout payment request built from the
   * repo's raw data. The outcome is reported through the LiveData fields.
   */
  fun requestPaymentUrl() {
    viewModelScope.launch {
      try {
        // postValue can be called from any thread. If several values are posted before the main
        // thread dispatches, observers see only the latest.
        loading.postValue(true)
        buttonStatus.postValue(ButtonClickableStatus(false, false, false))
        val body = QuickCheckoutRequestBody(repo.rawData)
        // Runs the request on the IO dispatcher so the coroutine's own dispatcher is not blocked
        // while waiting.
        val payment = withContext(Dispatchers.IO) {
          requestQuickCheckoutPayment(body)
        }
        // Return codes not listed here, including unmapped ones, fall to the else branch and
        // dismiss the popup.
        when (QuickCheckoutPaymentReturnCode.from(payment.returnCode)) {
          QuickCheckoutPaymentReturnCode.API0009 -> {
            // A missing payment URL is posted as an empty string, not null.
            paymentUrlLiveData.postValue(payment.data?.appPaymentUrl ?: "")
          }
          QuickCheckoutPaymentReturnCode.API7001 -> {
            popupEvent.postValue(PopupEvent(payment.message ?: "", PopupAction.GoToShoppingCart)) }
          QuickCheckoutPaymentReturnCode.API7002 -> {
            errorMessageLiveData.postValue(ErrorMessageEvent(payment.message ?: "") ) }
          QuickCheckoutPaymentReturnCode.API7003 -> {

            popupEvent.postValue(PopupEvent(payment.message ?: "", PopupAction.Nothing)) }
          QuickCheckoutPaymentReturnCode.API7004 -> {
            popupEvent.postValue(PopupEvent(payment.message ?: "", PopupAction.SelectRetailStore)) }
          else -> {
            popupEvent.postValue(PopupEvent(null, PopupAction.DismissPopup))
          }
        }
      } catch (e: Throwable) {
        // Any thrown error is reported and ends in a popup with no message and no follow-up
        // action.
        ErrorReporter.report(e)
        popupEvent.postValue(PopupEvent(null, PopupAction.Nothing))
      } finally {
        // Runs after success, error or cancellation, so loading always ends and all three buttons
        // are re-enabled.
        loading.postValue(false)
        buttonStatus.postValue(ButtonClickableStatus(true, true, true))
      }
    }
  }

  // What the payment's check hands the popup (an AppInfoEvent: the payment app is missing)
  val checkoutLiveData by lazy(LiveEventFactory)

  // The order-info popup's rows, pay-button state, checkout hint, dialogs and alert
  val productListLiveData by lazy(ProductListLiveDataFactory)
  val checkoutHintLiveData by lazy(CheckoutHintLiveDataFactory)
  val dialogMessageLiveData by lazy(DialogLiveDataFactory)
  val checkoutBlockLiveData by lazy { MutableLiveData<ShowCheckoutBlockMessage>() }
  val errorEventLiveData by lazy { MutableLiveData<ErrorEvent>() }

  /** The order last fetched. */
  var orderInfo: OrderInfo? = null
    private set

  /**
   * Fetches the order of the cart [token] and hands its parts to the popup: receiver, pay type,
   * rows, total, whether checkout is open (and why not), and whether the receiver has a phone (the
   * checkout hint). A failure shows its message.
   */
  fun fetchOrderInfo(token: String?, freeShippingCyteRoSlaveId: String?, payType: String?) {
    viewModelScope.launch {
      loading.postValue(true)
      try {
        val info = repo.fetchOrderInfo(token, freeShippingCyteRoSlaveId, payType)
        orderInfo = info
        receiverLiveData.value = ReceiverInfo(info.fullName, info.phone, info.address)
        payInfoLiveData.value = PayInfo(info.payType.displayName, info.payType.type)
        productListLiveData.value = info.totalGifts.filterIsInstance<CheckoutItem>()
        totalLiveData.value = info.totalPayment
        checkoutHintLiveData.value = info.phone.isNotEmpty()
        checkoutBlockLiveData.value = ShowCheckoutBlockMessage(info.nextStepButtonState.isEnable, info.nextStepButtonState.message)
      } catch (e: Throwable) {
        ErrorReporter.report(e)
        dialogMessageLiveData.value = DialogMessage(e.message ?: "")
      } finally {
        loading.postValue(false)
      }
    }
  }

  /**
   * PXPayPlus is not on the device but PXPay is: when the member's account is upgraded to PXPayPlus
   * the payment goes on (its URL is asked for when [requestPaymentApi]); otherwise the popup is told
   * the app is missing. A failed check is tried once more when [isRetry].
   */
  suspend fun checkPayPlusUpgradeStatus(isRetry: Boolean, requestPaymentApi: Boolean, latestPayInfo: AppInfo) {
    val upgraded = try {
      repo.fetchPxPayPlusUpgradeStatus()
    } catch (e: Throwable) {
      ErrorReporter.report(e)
      if (isRetry) return checkPayPlusUpgradeStatus(false, requestPaymentApi, latestPayInfo)
      false
    }
    if (upgraded && requestPaymentApi) requestPaymentUrl() else checkoutLiveData.postValue(AppInfoEvent(latestPayInfo))
  }

}
