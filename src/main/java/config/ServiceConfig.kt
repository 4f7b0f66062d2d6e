package config

import android.content.Context
import com.torlanix.R
import com.torlanix.px.telremex.data.ServicePageWrapper

/** The shop's services (delivery, store pickup…), each with a sale-page list: config_service_pages ("pageId=name" items). */
class ServiceConfig private constructor(private val context: Context) {
    fun getServicePages(): List<ServicePageWrapper> =
        context.resources.getStringArray(R.array.config_service_pages)
            .map { it.split("=", limit = 2) }
            .filter { it.size == 2 }
            .map { ServicePageWrapper(it[0], it[1]) }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): ServiceConfig = ServiceConfig(context.applicationContext)
    }
}
