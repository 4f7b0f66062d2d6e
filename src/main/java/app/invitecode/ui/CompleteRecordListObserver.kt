/*
 * On each new paged list, stores it as the adapter's second page and rebinds row 1 so that row
 * shows it.
 */
package app.invitecode.ui

import androidx.paging.PagedList
import app.invitecode.InviteCodeRecord

class CompleteRecordListObserver(val adapter: InviteCodeRecordAdapter) : Function1<PagedList<InviteCodeRecord>, Unit> {

    override fun invoke(p1: PagedList<InviteCodeRecord>) {
        adapter.secondPage = p1
        adapter.notifyItemChanged(1)
    }

}
