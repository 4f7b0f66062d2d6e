package quavetec

import io.reactivex.Flowable
import v7.ToolboxViewItem

/**
 * The floating toolbox's entries of the page header [headerId]: the process's copy once it holds
 * entries, else the CMS's, which are kept as that copy.
 */
class ToolboxRepository(headerId: Int) {
    private val local: ToolboxDataSource = ToolboxLocalCache()
    private val remote: ToolboxDataSource = CmsToolboxRemoteSource(headerId)

    fun loadToolboxList(): Flowable<List<ToolboxViewItem>> =
        if (local.isRemoteSource) local.loadToolboxList()
        else remote.loadToolboxList().doOnNext { local.saveToolboxList(it) }
}
