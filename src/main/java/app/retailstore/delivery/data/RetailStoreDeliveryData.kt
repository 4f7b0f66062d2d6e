package app.retailstore.delivery.data

import api.continuation.ApiServiceHolder
import com.google.gson.annotations.SerializedName
import config.AppConfig
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** One address of the member's address book. */
data class AddressBookWrapper(
    @SerializedName("Id") val id: Long,
    @SerializedName("Tag") val tag: String,
    @SerializedName("Address") val address: String,
    @SerializedName("Note") val note: String,
)

/** A retail store that delivers to the address asked for; [isSelected] marks the member's current store. */
data class AddressBookEntry(
    @SerializedName("StoreId") val id: Int,
    @SerializedName("Name") val name: String,
    @SerializedName("Address") val address: String,
    var isSelected: Boolean = false,
)

/** The retail store deliveries come from ([storeId], 0 for none). */
data class StoreState(val storeId: Int)

/** A delivery call's return code and message. */
data class DeliveryResult(@SerializedName("ReturnCode") val code: String?, @SerializedName("Message") val message: String)

/** The delivery calls of the shop's web API: the member's address book and the stores delivering to an address. */
class RetailStoreDeliveryRepo {
    interface Service {
        @GET("api/retailstore/delivery/addressBooks")
        suspend fun getAddressBooks(@Query("shopId") shopId: Int): Answer<MutableList<AddressBookWrapper>>

        @GET("api/retailstore/delivery/stores")
        suspend fun getStores(@Query("shopId") shopId: Int, @Query("keyword") keyword: String): Answer<List<AddressBookEntry>>

        @POST("api/retailstore/delivery/addressBooks/remove")
        suspend fun removeAddressBook(@Query("shopId") shopId: Int, @Query("addressBookId") addressBookId: Long): DeliveryResult

        @POST("api/retailstore/delivery/switch")
        suspend fun switchStore(
            @Query("shopId") shopId: Int,
            @Query("address") address: String,
            @Query("addressBookId") addressBookId: Long?,
            @Query("storeId") storeId: Int,
        ): DeliveryResult
    }

    class Answer<T>(@SerializedName("ReturnCode") val code: String?, @SerializedName("Data") val data: T?)

    private val service by lazy { ApiServiceHolder.create(Service::class.java) }

    suspend fun getAddressBooks(): MutableList<AddressBookWrapper> =
        service.getAddressBooks(AppConfig.getShopId()).data ?: ArrayList()

    suspend fun fetchDeliveryRetailStores(keyword: String): List<AddressBookEntry> =
        service.getStores(AppConfig.getShopId(), keyword).data.orEmpty()

    suspend fun removeAddressBook(addressBookId: Long): DeliveryResult =
        service.removeAddressBook(AppConfig.getShopId(), addressBookId)

    suspend fun switchStore(address: String, addressBookId: Long?, storeId: Int): DeliveryResult =
        service.switchStore(AppConfig.getShopId(), address, addressBookId, storeId)
}
