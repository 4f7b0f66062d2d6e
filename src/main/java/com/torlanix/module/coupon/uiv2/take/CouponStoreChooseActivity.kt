/*
 * Lets the member pick a store and take a coupon there, on a screen made of a radio group and a
 * take button. onCreate puts the coupon id in the view model, ties the views to its live data and
 * starts the store load. A radio tap marks that store as selected in the view model's list. The
 * take button opens a confirm dialog whose OK listener carries the activity. Each result comes
 * back through outcome, which the activity shows once in a dialog.
 */
package com.torlanix.module.coupon.uiv2.take

import android.app.AlertDialog
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import api.continuation.ApiServiceHolder
import app.dialog2.CouponStoreDialogListener
import app.dialog2.CouponStoreTakeDialogListener
import com.torlanix.R
import com.torlanix.activity.NyActionBarActivity
import config.AppConfig
import kotlinx.coroutines.launch
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import storechoose.LoadingState

/**
 * Picks the store where a coupon (extras "couponId" and "couponType") is taken: the shop's stores,
 * one picked, then a confirm dialog takes it there; the outcome's dialog closes the page.
 */
class CouponStoreChooseActivity : NyActionBarActivity() {
    /**
     * The same Store instances sit in storeList and in the stores live data, so changing
     * isSelected after a tap shows in both.
     */
    class Store(val locationId: Int, val name: String, var isSelected: Boolean = false)

    /**
     * Field names follow the reply's keys; Data holds the stores in the store call's reply.
     */
    class Reply(val ReturnCode: String?, val Message: String?, val Data: List<Store>?)

    interface Service {
        @GET("api/store/locations")
        suspend fun getStores(@Query("shopId") shopId: Int): Reply

        @POST("api/cytero/takeAtStore")
        suspend fun takeCoupon(@Query("shopId") shopId: Int, @Query("couponId") couponId: Long, @Query("locationId") locationId: Int): Reply
    }

    class StoreChooseViewModel : ViewModel() {
        var couponId = 0L
        var storeList: List<Store> = emptyList()
        val stores = MutableLiveData<List<Store>>()
        val loadingState = MutableLiveData(LoadingState(false, false))
        /** The outcome of taking the coupon, or of a failed store load: the message (or null on success) once it is known. */
        val outcome = MutableLiveData<Pair<Boolean, String?>?>()

        suspend fun loadStores() {
            try {
                // A null Data becomes an empty list, which leaves the radio group empty.
                storeList = ApiServiceHolder.create(Service::class.java).getStores(AppConfig.getShopId()).Data.orEmpty()
                stores.value = storeList
                loadingState.value = LoadingState(false, false)
            } catch (e: Exception) {
                loadingState.value = LoadingState(false, true)
                // A failed load sends a failure outcome with the exception's message, or its text
                // if there is no message.
                outcome.value = false to (e.message ?: e.toString())
            }
        }

        suspend fun takeCoupon(store: Store) {
            try {
                val reply = ApiServiceHolder.create(Service::class.java).takeCoupon(AppConfig.getShopId(), couponId, store.locationId)
                // Only a return code of API0001 counts as success. The reply's message goes with
                // it, and a null message later shows the generic collect-success text.
                outcome.value = (reply.ReturnCode == "API0001") to reply.Message
                loadingState.value = LoadingState(false, false)
            } catch (e: Exception) {
                loadingState.value = LoadingState(false, true)
                outcome.value = false to (e.message ?: e.toString())
            }
        }
    }

    val viewModel by lazy { ViewModelProvider(this)[StoreChooseViewModel::class.java] }
    lateinit var storeGroup: RadioGroup
    lateinit var takeButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the coupon id is read from the intent; the shop id comes from AppConfig in each
        // call.
        viewModel.couponId = intent.getLongExtra("couponId", 0)
        storeGroup = RadioGroup(this)
        takeButton = Button(this).apply {
            setText(R.string.coupon_take)
            setOnClickListener {
                AlertDialog.Builder(this@CouponStoreChooseActivity)
                    .setMessage(R.string.coupon_store_take_confirm)
                    .setPositiveButton(R.string.ok, CouponStoreTakeDialogListener(this@CouponStoreChooseActivity, 1))
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(storeGroup)
            addView(takeButton)
        })
        viewModel.stores.observe(this) { stores ->
            storeGroup.removeAllViews()
            stores.forEach { store ->
                storeGroup.addView(RadioButton(this).apply {
                    text = store.name
                    // Stores are compared by identity, so only the tapped store ends up selected
                    // and all the others are cleared.
                    setOnClickListener { viewModel.storeList.forEach { it.isSelected = it === store } }
                })
            }
        }
        viewModel.outcome.observe(this) { outcome ->
            outcome ?: return@observe
            // Clearing the outcome right after reading it makes the dialog show once, even when
            // the observer fires again after recreation.
            viewModel.outcome.value = null
            val message = outcome.second ?: getString(R.string.coupon_collect_success)
            AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(R.string.ok, if (outcome.first) CouponStoreDialogListener(this, 1) else null)
                .show()
        }
        // This runs in the activity's lifecycle scope on every onCreate, so a recreated screen
        // loads the stores again.
        lifecycleScope.launch { viewModel.loadStores() }
    }
}
