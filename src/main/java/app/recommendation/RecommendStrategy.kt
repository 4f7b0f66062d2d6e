package app.recommendation

import android.content.Context
import com.torlanix.R

/** The Insider strategies a recommendation names (its strategy type's key), with their titles. */
enum class RecommendStrategy(val key: String, private val titleId: Int) {
    MostPopular("mostPopular", R.string.recommend_strategy_most_popular),
    TrendingNow("trendingNow", R.string.recommend_strategy_trending),
    ViewedTogether("viewedTogether", R.string.recommend_strategy_viewed_together),
    UserBased("userBased", R.string.recommend_strategy_for_you);

    companion object {
        /** The strategy of the key; an unknown or missing key is the member's own ("for you"). */
        fun parseStrategy(key: String?): RecommendStrategy = entries.firstOrNull { it.key.equals(key, ignoreCase = true) } ?: UserBased

        fun getTitle(strategy: RecommendStrategy, context: Context): String = context.getString(strategy.titleId)
    }
}
