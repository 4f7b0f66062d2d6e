package com.torlanix.invitecode.record

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.invitecode.InviteCodeRecord
import app.invitecode.repository.InviteCodeRecordRepository
import e8.CompleteListDataSourceFactory
import e8.ProcessingListDataSourceFactory

/** The member's invite-code records, paged: those still processing and those complete. */
class InviteCodeRecordViewModel : ViewModel() {
    private val repo = InviteCodeRecordRepository()
    private val config = PagedList.Config.Builder()
        .setPageSize(PAGE_SIZE)
        .setInitialLoadSizeHint(PAGE_SIZE)
        // The sources report each first page as the whole list (its size as the total count);
        // without placeholders paging ignores that count and loads further pages until one is empty.
        .setEnablePlaceholders(false)
        .build()

    val processingRecords: LiveData<PagedList<InviteCodeRecord>> =
        LivePagedListBuilder(ProcessingListDataSourceFactory(viewModelScope, repo), config).build()
    val completeRecords: LiveData<PagedList<InviteCodeRecord>> =
        LivePagedListBuilder(CompleteListDataSourceFactory(viewModelScope, repo), config).build()

    companion object {
        const val PAGE_SIZE = 20
    }
}
