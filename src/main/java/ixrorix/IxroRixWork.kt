/*
 * Turns a staff-board query's work into a display value; a null work or a null field becomes empty
 * text.
 */
package ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixListQuery

/** A staff-board work shown on a sale page. */
data class IxroRixWork(@JvmField val workId: String, @JvmField val workName: String, val coverUrl: String, val url: String) {
    companion object {
        /**
         * Static, so Java callers can call IxroRixWork.from directly.
         */
        @JvmStatic
        fun from(work: Android_getIxroRixListQuery.Work?) =
            IxroRixWork(work?.id.orEmpty(), work?.title.orEmpty(), work?.coverUrl.orEmpty(), work?.url.orEmpty())
    }
}
