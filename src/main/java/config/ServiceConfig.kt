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

    companion object {
        @JvmStatic
        fun getInstance(context: Context): ServiceConfig = ServiceConfig(context.applicationContext)
    }
}
