/*
 * Gives ViewPager2 one PxTelreMexFragment for each ServicePageWrapper in pages. Each fragment is
 * built from the wrapper at that position.
 */
package app.salepage.setup

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torlanix.px.telremex.PxTelreMexFragment
import com.torlanix.px.telremex.PxTelreMexMainFragment
import com.torlanix.px.telremex.data.ServicePageWrapper

class SalePageFragmentAdapter(hostFragment: PxTelreMexMainFragment) : FragmentStateAdapter(hostFragment) {
    /**
     * Item count and fragment creation both read this list. Assigning a new list does not by
     * itself notify the pager of the change.
     */
    var pages: List<ServicePageWrapper> = emptyList()

    override fun createFragment(position: Int): Fragment {
        val wrapper = pages[position]
        return PxTelreMexFragment.newInstance(wrapper)
    }

    override fun getItemCount(): Int = pages.size
}
