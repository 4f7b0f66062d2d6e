/*
 * Builds a fresh TagCategoryDataSource from the fixed scope, repository and tags plus the current
 * sort, and posts each new instance so that observers can reach its LiveData and its onInvalidated
 * hook.
 */
package app.tagcategory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import app.product.cart.ProductCardEntity

import kotlinx.coroutines.CoroutineScope

class TagCategoryDataSourceFactory(
    private val scope: CoroutineScope,
    private val tagCategoryRepo: TagCategoryRepo,
    private val tags: List<String>,
) : DataSource.Factory<Int, ProductCardEntity>() {

    /**
     * Must be assigned before create runs, or reading it throws; a change applies only to sources
     * created afterwards.
     */
    lateinit var sort : String

    // Every newly created data source is posted here
    val dataSourceLiveData = MutableLiveData<TagCategoryDataSource>()

    override fun create(): DataSource<Int, ProductCardEntity> {
        val dataSource = TagCategoryDataSource(
            scope = scope,
            tagCategoryRepo = tagCategoryRepo,
            tags = tags,
            sort = sort,
        )
        dataSourceLiveData.postValue(dataSource)
        return dataSource
    }
}
