/*
 * Declares the view side of a CMS page: toasts, loading state, title and description, the module
 * list and per-position module updates, a view-state source, a top message, and member collection
 * IDs. showLoading, hideLoading, setTitle, setPageDesc and setTopMsgView are annotated for the
 * main thread, while setPageCode is annotated for a worker thread.
 */
package app.cms

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData

interface CmsView {
        fun showToast(toastContent: String)

        @MainThread
        fun showLoading()

        @MainThread
        fun hideLoading()

        @MainThread
        fun setTitle(title: String)

        @MainThread
        fun setPageDesc(pageDesc: String)

        @WorkerThread
        fun setPageCode(pageCode: String)

        /**
         * 設置 CMS 主頁的模組列表。
         */
        fun setModules(list: List<CmsModuleWrapper<*>>)

        /**
         * 清空 CMS 主頁的內容。
         */
        fun clearList()

        fun refreshList()

        fun updateModule(position: Int, item: CmsModuleWrapper<*>)

        fun getViewStateObservable(): CmsViewStateSource

        @MainThread
        fun setTopMsgView(topMessageData: TopMessageData)

        /**
         * 設定會員收藏的商品 ID
         */
        fun setupMemberCollectionIds(ids: List<String>)
    }
