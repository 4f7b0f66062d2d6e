/*
 * Builds a transfer form in code: a phone input with a country list, a transfer button and a
 * spinner. PhoneInputViewModel holds the typed number and whether it is valid. TransferViewModel
 * holds the member coupon id, the chosen dial code and the one-time events: confirm request,
 * refusal and done. Countries load when the view is created; the first becomes the default dial
 * code until another is picked. The button, confirm-dialog and refusal-dialog listeners carry the
 * fragment and drive the rest through these view models.
 */
package com.torlanix.module.coupon.uiv2.transfer

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import api.continuation.ApiServiceHolder
import app.cms.FragmentClickListener
import app.dialog2.CouponDialogActionListener
import app.dialog2.CouponTransferDialogListener
import com.torlanix.R
import com.torlanix.module.coupon.uiv2.transfer.view.PhoneInputView
import config.AppConfig
import countrycode.Country
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import transferdialog.TransferDialog

/**
 * Gives one of the member's coupons (argument "memberCouponId") to another member by phone number:
 * the country and number, a confirm dialog, then the transfer; a refused transfer tells why and
 * clears the number.
 */
class CouponTransferFragment : Fragment() {
    /**
     * Field names follow the reply's keys; Data holds the countries in the country call's reply.
     */
    class Reply(val ReturnCode: String?, val Message: String?, val Data: List<CountryReply>?)
    class CountryReply(val name: String, val code: String, val dialCode: String)

    interface Service {
        @GET("api/cytero/transfer/countries")
        suspend fun getCountries(@Query("shopId") shopId: Int): Reply

        @POST("api/cytero/transfer")
        suspend fun transferCoupon(
            @Query("shopId") shopId: Int,
            @Query("memberCouponId") memberCouponId: Long,
            @Query("countryCode") countryCode: String,
            @Query("phone") phone: String,
        ): Reply
    }

    /** The transfer: loading, its outcome (null: done), and the number being submitted. */
    class TransferViewModel : ViewModel() {
        val isLoading = MutableLiveData(false)
        /**
         * Each refusal message is shown once; the observer sets it back to null after reading it.
         */
        val refusal = MutableLiveData<String?>()
        val done = MutableLiveData(false)
        val confirmRequest = MutableLiveData<TransferDialog.ConfirmTransfer?>()
        var memberCouponId = 0L
        /**
         * This stays empty until countries load, and an empty code keeps the transfer button
         * disabled.
         */
        var countryCode = ""

        /** Asks to confirm the transfer to the number. */
        fun submitTransfer(phone: String) {
            // The request pairs the current dial code with the number; the observer opens the
            // dialog and clears the request.
            confirmRequest.value = TransferDialog.ConfirmTransfer(countryCode, phone)
        }

        suspend fun transferCoupon(phone: String) {
            try {
                val reply = ApiServiceHolder.create(Service::class.java).transferCoupon(AppConfig.getShopId(), memberCouponId, countryCode, phone)
                // Only API0001 counts as done; any other code turns the server's message into the
                // refusal.
                if (reply.ReturnCode == "API0001") done.value = true else refusal.value = reply.Message
            } catch (e: Exception) {
                refusal.value = e.message
            } finally {
                // Because of the finally, the spinner is hidden after a success, a refusal or an
                // exception alike.
                isLoading.value = false
            }
        }
    }

    /** The phone input's number and whether it can be submitted. */
    class PhoneInputViewModel : ViewModel() {
        val phoneNumber = MutableLiveData("")
        val isValid = MutableLiveData(false)

        fun setPhoneNumber(number: String) {
            phoneNumber.value = number
        }

        fun validateInput() {
            // Only length is checked: with MIN_PHONE_LENGTH 6, "12345" is invalid and "123456" is
            // valid.
            isValid.value = phoneNumber.value.orEmpty().length >= MIN_PHONE_LENGTH
        }
    }

    private val transferVm by lazy { ViewModelProvider(this)[TransferViewModel::class.java] }
    private val phoneInputVm by lazy { ViewModelProvider(this)[PhoneInputViewModel::class.java] }
    private lateinit var phoneInputView: PhoneInputView
    lateinit var transferButton: Button
    lateinit var loadingView: ProgressBar

    fun getTransferViewModel() = transferVm

    /**
     * This returns the same instance as getTransferViewModel.
     */
    fun getViewModel() = transferVm

    fun getPhoneInputViewModel() = phoneInputVm

    fun getInputView() = phoneInputView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // A missing argument key gives 0; requireArguments throws if the fragment has no arguments
        // at all.
        getTransferViewModel().memberCouponId = requireArguments().getLong(ARG_MEMBER_COUPON_ID)
        phoneInputView = PhoneInputView(context)
        loadingView = ProgressBar(context).apply { visibility = View.GONE }
        transferButton = Button(context).apply {
            setText(R.string.coupon_transfer)
            setOnClickListener(FragmentClickListener(this@CouponTransferFragment, 1))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(phoneInputView, transferButton, loadingView).forEach(::addView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every edit stores the number and checks it again, which updates the button through
        // isValid.
        phoneInputView.phoneInput.doAfterTextChanged {
            getPhoneInputViewModel().setPhoneNumber(it.toString())
            getPhoneInputViewModel().validateInput()
        }
        // Comparing with the current input avoids writing the same text back into the field, which
        // would fire the text listener again.
        getPhoneInputViewModel().phoneNumber.observe(viewLifecycleOwner) { if (it != phoneInputView.currentInput) phoneInputView.phoneInput.setText(it) }
        // The transfer button submits the number as typed (app.cms.FragmentClickListener), so it is usable only while the number is valid and a country is set.
        getPhoneInputViewModel().isValid.observe(viewLifecycleOwner) { transferButton.isEnabled = it && getTransferViewModel().countryCode.isNotEmpty() }
        getTransferViewModel().isLoading.observe(viewLifecycleOwner) { loadingView.visibility = if (it) View.VISIBLE else View.GONE }
        getTransferViewModel().confirmRequest.observe(viewLifecycleOwner) { confirm ->
            confirm ?: return@observe
            // The request is cleared before the dialog shows, so a recreated view does not open it
            // a second time.
            getTransferViewModel().confirmRequest.value = null
            TransferDialog(requireContext(), confirm, CouponDialogActionListener(1, this, confirm)).show()
        }
        getTransferViewModel().refusal.observe(viewLifecycleOwner) { message ->
            message ?: return@observe
            getTransferViewModel().refusal.value = null
            AlertDialog.Builder(requireContext()).setMessage(message)
                .setPositiveButton(R.string.ok, CouponTransferDialogListener(this, 1)).show()
        }
        getTransferViewModel().done.observe(viewLifecycleOwner) { done ->
            if (!done) return@observe
            Toast.makeText(requireContext(), R.string.coupon_transfer_done, Toast.LENGTH_SHORT).show()
            // Finishing the host activity ends the transfer screen once the success toast is
            // shown.
            requireActivity().finish()
        }
        // The load runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { loadCountries() }
    }

    private suspend fun loadCountries() {
        val reply = try {
            ApiServiceHolder.create(Service::class.java).getCountries(AppConfig.getShopId())
        } catch (e: Exception) {
            // A failed country load is shown as a refusal, and the dial code stays empty, so the
            // button stays disabled.
            getTransferViewModel().refusal.value = e.message
            return
        }
        // Only the first country gets i == 0 as its flag, and it also becomes the default dial
        // code below.
        val countries = reply.Data.orEmpty().mapIndexed { i, c -> Country(c.name, c.code, c.dialCode, i == 0) }
        countries.firstOrNull()?.let { getTransferViewModel().countryCode = it.dialCode }
        phoneInputView.setCountries(countries) { getTransferViewModel().countryCode = it.dialCode }
        // Validating again makes isValid emit, so its observer re-runs now that a dial code is set
        // and enables the button if the number is already long enough.
        getPhoneInputViewModel().validateInput()
    }

    companion object {
        const val ARG_MEMBER_COUPON_ID = "memberCouponId"
        /**
         * The fewest characters a phone number needs before the transfer button can be enabled.
         */
        private const val MIN_PHONE_LENGTH = 6
    }
}
