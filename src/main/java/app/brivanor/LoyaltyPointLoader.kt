package app.brivanor

import api.continuation.ApiServiceHolder
import api.continuation.toResult
import app.rx.ErrorReporter
import com.torlanix.data.model.brivanor.LoyaltyPointInfo
import config.AppConfig
import java.math.BigDecimal

/** Loads the member's loyalty point transactions and valid points for the two tabs. */
class LoyaltyPointLoader {
    /** The transactions as rows; an unknown type reads as a transaction without detail. Null when the call failed. */
    suspend fun loadTransactions(): List<ItemClickEvent>? = try {
        ApiServiceHolder.webApiService.getLoyaltyPointTransactions(AppConfig.getShopId()).toResult().data.orEmpty().map {
            val type = TransactionType.values().firstOrNull { t -> t.name == it.type } ?: TransactionType.TransactionNoDetail
            ItemClickEvent(it.ids.orEmpty(), type, it.title, it.shoppingCartCode, it.points ?: BigDecimal.ZERO, it.time, it.description)
        }
    } catch (e: Exception) {
        ErrorReporter.report(e)
        null
    }

    /** The valid points by expiry; null when the call failed. */
    suspend fun loadExpireList(): List<LoyaltyPointInfo>? = try {
        ApiServiceHolder.webApiService.getLoyaltyPointExpireList(AppConfig.getShopId()).toResult().data.orEmpty()
    } catch (e: Exception) {
        ErrorReporter.report(e)
        null
    }
}
