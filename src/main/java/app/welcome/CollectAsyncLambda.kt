/*
 * Function object that, given a collector, adds a single FetchItems task built from its feature
 * toggle and view model.
 */
package app.welcome

import app.helper.FeatureToggle
import app.util.AsyncCollector
import kotlin.Unit

class CollectAsyncLambda(
    val featureToggle: FeatureToggle,
    val viewModel: WelcomePageViewModel
) : ((AsyncCollector<Any?>) -> Unit) {

    override fun invoke(it: AsyncCollector<Any?>) {
        it.add(FetchItems(featureToggle, viewModel, null))
    }
}
