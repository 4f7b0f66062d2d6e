/*
 * In-memory toolbox cache whose list lives in the companion object, so every instance shares it
 * for the life of the process.
 */
package quavetec

import androidx.compose.runtime.internal.StabilityInferred

import io.reactivex.Flowable

import v7.ToolboxViewItem

@StabilityInferred(parameters = 1)
internal class ToolboxLocalCache : ToolboxDataSource {

    override val isRemoteSource: Boolean
        get() = !cachedList.isNullOrEmpty()

    override fun loadToolboxList(): Flowable<List<ToolboxViewItem>> {
        return Flowable.just(cachedList ?: listOf())
    }

    override fun saveToolboxList(newList: List<ToolboxViewItem>) {
        // Copying into a new ArrayList keeps later changes to the caller's list out of the cache.
        cachedList = ArrayList(newList)
    }

    companion object {

        private var cachedList : ArrayList<ToolboxViewItem>? = null
    }
}
