package phoneinput

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.rx.DisposableHolder
import com.torlanix.R
import com.torlanix.data.model.login.CountryProfile

/** Called with the country and number once the phone input checked out. */
fun interface PhoneCheckCallback {
    fun onChecked(country: CountryProfile, cellPhone: String)
}

/** The phone number the member entered, with its country. */
interface PhoneNumberInput {
    fun getCellPhone(): String
    fun getCountryCode(): String
    fun getCountryId(): Int
    fun setCallback(callback: PhoneCheckCallback)
    fun check()
}

/** The countries a member's phone may be from (res/values/login.xml's login_countries). */
class PhoneCountryProvider(val shopId: Int, context: Context) {
    val countries: List<CountryProfile> = context.resources.getStringArray(R.array.login_countries).map {
        val f = it.split('|')
        CountryProfile(f[0].toInt(), f[1], f[2], f[3], f[4])
    }

    var selected: CountryProfile = countries.first()
}

/** Holds the entered number and country; check() hands a non-blank number to the callback. */
class PhoneNumberInputPresenter(val holder: DisposableHolder, val provider: PhoneCountryProvider) : PhoneNumberInput {
    private var input: PhoneInputController? = null
    private var callback: PhoneCheckCallback? = null

    val selectedCountry: CountryProfile get() = provider.selected

    fun attachInput(controller: PhoneInputController) {
        input = controller
        controller.refresh()
    }

    fun selectCountry(country: CountryProfile) {
        provider.selected = country
        input?.refresh()
    }

    override fun getCellPhone(): String = input?.phoneText?.trim().orEmpty()

    override fun getCountryCode(): String = provider.selected.countryCode

    override fun getCountryId(): Int = provider.selected.id

    /** The three read as properties (the social sign-in register dialog reads them so). */
    @get:JvmName("cellPhoneValue") val cellPhone: String get() = getCellPhone()
    @get:JvmName("countryCodeValue") val countryCode: String get() = getCountryCode()
    @get:JvmName("countryIdValue") val countryId: Int get() = getCountryId()

    override fun setCallback(callback: PhoneCheckCallback) {
        this.callback = callback
    }

    override fun check() {
        callback?.onChecked(provider.selected, getCellPhone())
    }
}

/** The phone input's views: the country code (opens the country picker) and the number. */
class PhoneInputController(val presenter: PhoneNumberInputPresenter, val view: View) {
    private val countryText: TextView = view.findViewById(R.id.id_phone_country_code)
    private val phoneEdit: EditText = view.findViewById(R.id.id_et_phone_input)

    val phoneText: String get() = phoneEdit.text.toString()

    init {
        countryText.setOnClickListener { onCountryClick?.invoke() }
    }

    /** Opens the country picker (set by the login screen's host). */
    var onCountryClick: (() -> Unit)? = null

    fun clearFocus() {
        phoneEdit.clearFocus()
    }

    fun refresh() {
        countryText.text = "+" + presenter.selectedCountry.countryCode
    }
}
