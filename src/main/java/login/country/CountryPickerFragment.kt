/*
 * Shows the phone-login country list and passes the member's pick to the phone input presenter of
 * the login main fragment. That fragment is looked up in the same fragment manager, and the picker
 * pops itself off the back stack after a pick.
 */
package login.country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cd.CountrySelectionListener
import com.torlanix.R
import com.torlanix.module.login.LoginMainFragment

/** The country picker of phone login: the choice goes to the main page's phone input. */
class CountryPickerFragment : Fragment() {
    /**
     * This is looked up on each access, and it is null when no LoginMainFragment is among the
     * parent manager's fragments; onViewCreated needs one there, because its !! throws otherwise.
     */
    private val mainPage: LoginMainFragment?
        get() = parentFragmentManager.fragments.filterIsInstance<LoginMainFragment>().firstOrNull()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_country_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val input = mainPage!!.loginView.loginPresenter.phoneNumberInputPresenter as phoneinput.PhoneNumberInputPresenter
        // The root of the inflated layout is used directly as the list.
        val list = view as RecyclerView
        list.layoutManager = LinearLayoutManager(requireContext())
        // The adapter receives the provider's countries and the presenter's current selection, so
        // the chosen row shows as selected.
        list.adapter = CountryListAdapter(requireContext(), input.provider.countries, input.selectedCountry, CountrySelectionListener {
            input.selectCountry(it)
            parentFragmentManager.popBackStack()
        })
    }
}

private typealias Fragment = androidx.fragment.app.Fragment
