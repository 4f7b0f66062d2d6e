/*
 * Lets the member pick a delivery address and, through it, the delivering retail store.
 * onViewCreated wires the address field, the address-book list and the history list to one
 * RetailStoreDeliveryRepoViewModel scoped to this fragment, then observes its states. Store lists
 * open a picker dialog, and other states go to toast and dialog helpers. A store state for a
 * listed store updates the current-store label and saves the field's address to a short history in
 * shared preferences. onResume reloads the address book each time the fragment returns.
 */
package com.torlanix.px.selectstore.delivery

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import app.listeners.IdResources
import app.listeners.LayoutResources
import app.listeners.StringResources
import app.retailstore.delivery.AddAddressClickListener
import app.retailstore.delivery.AddressBookAdapter
import app.retailstore.delivery.AddressBookDialogFunction
import app.retailstore.delivery.AddressEditFocusListener
import app.retailstore.delivery.AddressErrorToastFunction
import app.retailstore.delivery.AddressHistoryAdapter
import app.retailstore.delivery.AddressListTouchListener
import app.retailstore.delivery.GetAddressBooksCoroutine
import app.retailstore.delivery.LocationSettingsCallback
import app.retailstore.delivery.RemoveSuccessToastFunction
import app.retailstore.delivery.RetailStoreDeliveryRepoViewModel
import app.retailstore.delivery.RetailStoreDeliveryViewModelFactory
import app.retailstore.delivery.SearchKeyListener
import app.retailstore.delivery.SuccessCallbackListener
import app.retailstore.delivery.data.AddressBookEntry
import app.retailstore.delivery.switchDeliveryStoreCoroutine
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import kotlinx.coroutines.launch

/**
 * The retail store's delivery address: the member's address book (tap: the stores delivering
 * there; long press: edit or remove), an address search that switches the delivering store, the
 * addresses switched to before, and the location check.
 */
open class RetailStoreAddressSelectFragment : Fragment() {
    class SelectViewModel : ViewModel() {
        var isUserTriggered = false
    }

    /** The device's current location, taken when the location settings allow it. */
    class LocationViewModel(application: Application) : AndroidViewModel(application) {
        val currentLocation = MutableLiveData<Location?>()

        /**
         * Reads the last known fix, preferring GPS over the network provider, and never requests a
         * fresh one, so the value can be old; without location permission the SecurityException is
         * caught and the value becomes null.
         */
        fun updateCurrentLocation() {
            val manager = getApplication<Application>().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            currentLocation.value = try {
                manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            } catch (e: SecurityException) {
                null
            }
        }
    }

    /**
     * Built directly rather than through a ViewModelProvider, so each fragment instance gets its
     * own and it does not survive recreation.
     */
    private val viewModel = SelectViewModel()
    var isConfirmed = false

    /**
     * These views and the book adapter are set in onViewCreated; reading any of them before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    lateinit var addressEditText: EditText
    lateinit var blurView: View
    lateinit var historyAddressRecyclerView: RecyclerView
    lateinit var addressBookAdapter: AddressBookAdapter
    /**
     * Made with the fragment, not its view, so it outlives a view rebuild; onViewCreated refills
     * it from the saved history each time.
     */
    val historyAdapter = AddressHistoryAdapter()

    /** Set by a touch on the history list, so the address field's focus change keeps the list open. */
    var touchedAddressEdit = false

    fun getViewModel(): SelectViewModel = viewModel

    open fun confirmSelection() {
        activity?.finish()
    }

    /**
     * Each call goes through ViewModelProvider with this fragment as owner, so every call returns
     * the same instance for the fragment's life and the factory is used only on the first call.
     */
    fun deliveryViewModel(): RetailStoreDeliveryRepoViewModel =
        ViewModelProvider(this, RetailStoreDeliveryViewModelFactory(requireActivity().application, AnalyticsTracker.getInstance(requireContext())))[RetailStoreDeliveryRepoViewModel::class.java]

    /**
     * The default factory can build it because it is an AndroidViewModel taking only the
     * Application.
     */
    fun locationViewModel(): LocationViewModel = ViewModelProvider(this)[LocationViewModel::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutResources.retail_store_address_select, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rootView = view
        addressEditText = view.findViewById(IdResources.retail_store_address_edit)
        blurView = view.findViewById(IdResources.retail_store_address_blur)
        historyAddressRecyclerView = view.findViewById(IdResources.retail_store_history_list)
        val vm = deliveryViewModel()

        addressEditText.setOnKeyListener(SearchKeyListener(this))
        addressEditText.onFocusChangeListener = AddressEditFocusListener(this)
        view.findViewById<View>(IdResources.retail_store_address_add).setOnClickListener(AddAddressClickListener(this))

        val bookList = view.findViewById<RecyclerView>(IdResources.retail_store_address_book_list)
        bookList.layoutManager = LinearLayoutManager(context)
        addressBookAdapter = AddressBookAdapter(viewLifecycleOwner, vm)
        bookList.adapter = addressBookAdapter

        historyAddressRecyclerView.layoutManager = LinearLayoutManager(context)
        historyAddressRecyclerView.adapter = historyAdapter
        historyAddressRecyclerView.setOnTouchListener(AddressListTouchListener(this, historyAddressRecyclerView))
        historyAdapter.addresses = history()
        // Tapping a past address puts it in the field and asks for a switch by address alone, with
        // no store id.
        historyAdapter.onAddressClick = { address ->
            addressEditText.setText(address)
            vm.switchStore(address)
        }

        // Observers use the view's lifecycle, so they stop with the view and are not doubled when
        // the view is rebuilt.
        val owner = viewLifecycleOwner
        vm.switchStoreState.observe(owner) { AddressBookDialogFunction(this).invoke(it) }
        vm.addressBookState.observe(owner) { AddressErrorToastFunction(this).invoke(it) }
        vm.removeAddressBookSuccessState.observe(owner) { RemoveSuccessToastFunction(this).invoke(it) }
        // Unlike a history tap, this switch passes the store id along with the address.
        vm.deliveryStoreState.observe(owner) {
            addressEditText.setText(it.wrapper.address)
            vm.switchStore(it.wrapper.address, it.wrapper.id)
        }
        vm.popupLoadingState.observe(owner) {
            view.findViewById<View>(IdResources.retail_store_address_loading).visibility = if (it.shouldShow) View.VISIBLE else View.GONE
        }
        vm.storeSelectionState.observe(owner) { showStores(it.list) }
        vm.storeSearchState.observe(owner) { showStores(it.list) }
        // Every retail store state shows the no-store toast; its value is not read.
        vm.retailStoreState.observe(owner) {
            Toast.makeText(context, getString(StringResources.retail_store_delivery_no_store), Toast.LENGTH_SHORT).show()
        }
        // Only an id already cached by showStores updates the label and history; an unknown id is
        // ignored.
        vm.storeState.observe(owner) { state ->
            stores[state.storeId]?.let { store ->
                view.findViewById<TextView>(IdResources.retail_store_current_store).text =
                    getString(StringResources.retail_store_delivery_current_store, store.name)
                // Saves what the field holds now, not the store's own address.
                remember(addressEditText.text.toString())
            }
        }

        // Checks whether settings allow high-accuracy location at a 10 s interval;
        // LocationSettingsCallback runs only when the check succeeds.
        LocationServices.getSettingsClient(requireActivity())
            .checkLocationSettings(LocationSettingsRequest.Builder().addLocationRequest(LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000L).build()).build())
            .addOnSuccessListener(SuccessCallbackListener(LocationSettingsCallback(this)))
    }

    override fun onResume() {
        super.onResume()
        // Again on each return, so an address added on the address-book page shows.
        val vm = deliveryViewModel()
        // Launched in the view model's scope, so leaving the screen does not cancel the load; it
        // ends only when the view model is cleared.
        vm.viewModelScope.launch { GetAddressBooksCoroutine(true, vm).run() }
    }

    /** The stores of the last list shown, by id. */
    private val stores = HashMap<Int, AddressBookEntry>()

    /** Lists the stores delivering to the address; the one picked becomes the delivering store. */
    private fun showStores(list: List<AddressBookEntry>) {
        // Entries are added and never cleared, so ids from earlier lists stay findable; a repeated
        // id keeps the newer entry.
        list.forEach { stores[it.id] = it }
        // Read once when the dialog opens, so edits made while it is open do not reach the switch.
        val address = addressEditText.text.toString()
        val vm = deliveryViewModel()
        // Each row shows a name and an address, with a check mark on the selected store; picking a
        // row switches to that row's store for the address read above.
        AlertDialog.Builder(context)
            .setTitle(getString(StringResources.retail_store_delivery_pick_store))
            .setItems(list.map { (if (it.isSelected) "✓ " else "") + it.name + "\n" + it.address }.toTypedArray()) { _, which ->
                vm.viewModelScope.launch { switchDeliveryStoreCoroutine(true, vm, address, list[which].id) }
            }
            .setNegativeButton(getString(StringResources.cancel), null)
            .show()
    }

    /**
     * One private preferences file holds the history under the key history, with the addresses
     * joined by newlines.
     */
    private fun prefs() = requireContext().getSharedPreferences("retail_store_delivery", Context.MODE_PRIVATE)

    /** The addresses switched to before, the latest first. */
    private fun history(): List<String> = prefs().getString("history", "")!!.split('\n').filter { it.isNotEmpty() }

    /**
     * Moves the address to the front, drops its older copy and keeps five: with history A,B,C,D,E,
     * remembering C gives C,A,B,D,E and remembering F gives F,A,B,C,D. An empty field saves
     * nothing.
     */
    private fun remember(address: String) {
        if (address.isEmpty()) return
        val list = (listOf(address) + history().filter { it != address }).take(HISTORY_SIZE)
        prefs().edit().putString("history", list.joinToString("\n")).apply()
        historyAdapter.addresses = list
        historyAdapter.notifyDataSetChanged()
    }

    companion object {
        private const val HISTORY_SIZE = 5
    }
}
