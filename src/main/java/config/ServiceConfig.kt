package config

import android.content.Context
import com.torlanix.R
import service.ServicePage
import service.ServiceType

/** The shop's services (delivery, store pickup…), each with a sale-page list: config_service_pages ("pageId=name" items). */
class ServiceConfig private constructor(private val context: Context) {
    fun getServicePages(): List<ServicePage> =
        context.resources.getStringArray(R.array.config_service_pages)
            .map { it.split("=", limit = 2) }
            .filter { it.size == 2 }
            .map { ServicePage(it[0], ServiceType.Shop, it[1]) }

    /** The shop's currency (ISO code). */
    fun getCurrency(): String = context.getString(R.string.config_currency_code)

    /** The payment services' settings: the wallet's publishable key (config_wallet_publishable_key). */
    fun getPayment(): Payment = Payment(Wallet(context.getString(R.string.config_wallet_publishable_key)))

    class Payment(private val wallet: Wallet) {
        fun getWallet(): Wallet = wallet
    }

    class Wallet(private val publishableKey: String) {
        fun getPublishableKey(): String = publishableKey
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): ServiceConfig = ServiceConfig(context.applicationContext)
    }
}
