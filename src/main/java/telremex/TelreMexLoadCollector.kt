/*
 * Collects the initial load result, showing the header and sub-category tabs when the result and
 * app config allow it, then marks the initial load finished and may start loading recommendations.
 */
package telremex

import config.AppConfig
import categorytab.CategoryTab
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import salepagelistdata.TelreMexResult

class TelreMexLoadCollector(
    val presenter: TelreMexPresenter,
) : FlowCollector<TelreMexResult> {
    override suspend fun emit(result: TelreMexResult) {
        val categoryId = presenter.categoryId
        val view = presenter.view
        if (result.shouldShowHeader) {
            view.showHeader(categoryId, result.header)
        }
        if (!AppConfig.categoryConfig().isTabDisabled()) {
            val subCategories = result.subCategories
            val empty = subCategories.isEmpty()
            // Tabs need the config not to disable them, the hasSubCategories flag, a non-empty
            // list and a parentCategoryId above zero; for example, a parentCategoryId of 0 shows
            // no tabs.
            if (result.hasSubCategories && !empty) {
                val parentCategoryId = result.parentCategoryId
                if (parentCategoryId > 0) {
                    val list = ArrayList<CategoryTab>(subCategories.size)
                    for (subCategory in subCategories) {
                        val id = subCategory.id
                        val name = subCategory.name ?: ""
                        // A null name becomes "" and fills both label fields; only the tab whose
                        // id equals the presenter's categoryId is marked.
                        list.add(CategoryTab(id, name, name, id == categoryId))
                    }
                    view.showSubCategoryTabs(parentCategoryId, list)
                }
            }
        }
        // Called for every result whether or not a header or tabs were shown.
        presenter.onInitialLoadFinished()
        if (presenter.repository.config.isRecommendEnabled.value) {
            val scope = presenter.scope
            // Recommendations are launched only when the repository config enables them and the
            // presenter has a scope.
            if (scope != null) {
                scope.launch(block = LoadRecommendProductsLambda(false, presenter))
            }
        }
    }
}
