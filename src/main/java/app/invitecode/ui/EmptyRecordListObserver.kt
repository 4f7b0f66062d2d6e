/*
 * On each new paged list, stores it as the adapter's first page and rebinds row 0 so that row
 * shows it.
 */
package app.invitecode.ui

import androidx.paging.PagedList
import app.invitecode.InviteCodeRecord

class EmptyRecordListObserver(val adapter: InviteCodeRecordAdapter) : Function1<PagedList<InviteCodeRecord>, Unit> {

    override fun invoke(p1: PagedList<InviteCodeRecord>) {
        adapter.firstPage = p1
        adapter.notifyItemChanged(0)
    }

}
