/*
 * Callbacks through which the presenter shows a list, the empty state or a finished load-more
 * fetch.
 */
package infomodule.recommend

import ic.ListItem

interface InfoModuleRecommendView {

    fun showRecommendList(list: List<ListItem>)

    fun showEmpty()

    fun onFetchFinished()
}
