/*
 * Puts a loaded card list into the manager fragment's adapter and redraws all rows. The list must
 * be non-null, because !! throws otherwise.
 */
package app.membercard

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

class MemberCardListUpdater(
    private val fragment: MemberCardManagerFragment
) : (List<MemberCardsDetailEntity>?) -> Unit {

    override fun invoke(list: List<MemberCardsDetailEntity>?) {
        val adapter = fragment.adapterLazy.value
        adapter.list = list!!
        adapter.notifyDataSetChanged()
    }
}
