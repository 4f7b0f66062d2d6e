package app.wallet.ui

import com.garravio.sdk.wallet.data.paytype.PayType

/** A way to pay an online payment, as the confirm-to-pay page lists it; one of them is selected. */
abstract class PayMethod {
    abstract val id: String
    abstract val isDefault: Boolean
    abstract val payType: PayType
    abstract val isEnabled: Boolean
    abstract val isSelected: Boolean

    abstract fun copyWithSelected(selected: Boolean): PayMethod
}

/** A number of instalments chosen for a card. */
data class Installment(val count: Int)

/**
 * A credit card: its brand ([cardId]), expiry, masked number and bank, and the instalment counts it
 * offers for the payment ([installments], null until fetched) with the one chosen.
 */
data class InstallmentPayMethod(
    override val id: String,
    override val isDefault: Boolean,
    override val payType: PayType,
    override val isEnabled: Boolean,
    val cardId: String?,
    val expiryDate: String?,
    val maskedNumber: String,
    val installmentSelection: Int?,
    val bankName: String?,
    val installments: List<Int>?,
    val isInstallmentLoading: Boolean = false,
    override val isSelected: Boolean = false
) : PayMethod() {
    val installment get() = installmentSelection?.let { Installment(it) }

    override fun copyWithSelected(selected: Boolean) = copy(isSelected = selected)

    fun copyWith(isInstallmentLoading: Boolean, installments: List<Int>?, installmentSelection: Int?) =
        copy(isInstallmentLoading = isInstallmentLoading, installments = installments, installmentSelection = installmentSelection)
}

/** The methods offered for a payment; [multiSelect] is set when one of the cards can't be used. */
data class PayMethodList(val multiSelect: Boolean, val methods: List<PayMethod>)
